/*
 * Change-password screen that checks three password fields locally. If all checks pass, it sends
 * the stored email with the old and new passwords through RetrofitHandler. Results return through
 * the RetrofitResHandler callbacks, keyed by the caller id CHANGE_PASSWORD. Each callback closes
 * the progress dialog, and on success the screen either finishes with a toast or shows the
 * server's message.
 */
package com.global.ironing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.global.ironing.custom.CustomFontButton;
import com.global.ironing.custom.CustomFontEditText;
import com.global.ironing.model.DAOChangePassword;
import com.global.ironing.network.ApiClient;
import com.global.ironing.network.ApiInterface;
import com.global.ironing.network.RetrofitHandler;
import com.global.ironing.util.CommonMethod;
import com.global.ironing.util.Constants;
import com.global.ironing.util.SessionHandler;

public class ChangePassword extends BaseActivity implements RetrofitHandler.RetrofitResHandler {


    @BindView(R.id.cet_old_password)
    CustomFontEditText cetOldPassword;
    @BindView(R.id.cet_new_password)
    CustomFontEditText cetNewPassword;
    @BindView(R.id.btn_update_password)
    CustomFontButton btnUpdatePassword;
    @BindView(R.id.cet_confirm_new_password)
    CustomFontEditText cetConfirmNewPassword;

    @Override
    public int ScreenTag() {
        // Mode 1 shows the title and back arrow with no action icons.
        return 1;
    }

    @Override
    public void btnClickEvent() {

    }

    @Override
    public void getFragmentManagerInstance(FragmentManager aFragmentManager) {

    }

    @Override
    public String Title() {
        return getString(R.string.txt_change_password);
    }

    @Override
    public void homeClickEvents() {
        finish();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Must follow setContentView, because bind looks up the fields among the views just
        // inflated into the base container.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_update_password)
    public void onViewClicked() {

        // Checks stop at the first empty field, which gets an error and focus. The new and confirm
        // values must also match before any request is sent.
        if (cetOldPassword.getText().toString().isEmpty()) {
            cetOldPassword.setError("Please enter old password to continue");
            cetOldPassword.requestFocus();
        } else if (cetNewPassword.getText().toString().isEmpty()) {
            cetNewPassword.setError("Please enter new password to continue");
            cetNewPassword.requestFocus();
        } else if (cetConfirmNewPassword.getText().toString().isEmpty()) {
            cetConfirmNewPassword.setError("Please enter confirm password to continue");
            cetConfirmNewPassword.requestFocus();
        } else if (!cetConfirmNewPassword.getText().toString().equals(cetNewPassword.getText().toString())) {
            warnText("Password Mismatch!!! Please try again");
        } else {
            try {
                // Hiding the keyboard is best effort; a failure here does not stop the request.
                CommonMethod.hideSoftKeyboard(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The dialog stays open until one of the three callbacks dismisses it.
            cProgressDialog.showDialog(this);
            // The account email comes from the session store, not from this screen. The
            // CHANGE_PASSWORD id is what onSuccess switches on.
            RetrofitHandler.executeRetrofit(this, ApiClient.getClient().create(ApiInterface.class).changePassword(Constants.API_KEY_VALUE, SessionHandler.getInstance().get(this, Constants.EMAIL), cetOldPassword.getText().toString(), cetNewPassword.getText().toString()), "CHANGE_PASSWORD", this, false);

        }
    }


    @Override
    public void onSuccess(Object data, boolean isLoadMore, String callerId) {
        switch (callerId) {
            case "CHANGE_PASSWORD":
                cProgressDialog.dismissDialog();
                DAOChangePassword daoChangePassword = (DAOChangePassword) data;
                // Response code "1" means success. Any other code shows the server message in a
                // dialog and keeps the screen open for another try.
                if (daoChangePassword.getResponse().getResponse_code().equalsIgnoreCase("1")) {
                    Toast.makeText(this, daoChangePassword.getResponse().getResponse_message(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    warnText(daoChangePassword.getResponse().getResponse_message());
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onResponseFailure(Object data, boolean isLoadMore, String callerId) {
        // Both failure callbacks only dismiss the dialog and show no message.
        cProgressDialog.dismissDialog();
    }

    @Override
    public void onRequestFailure(Object data, boolean isLoadMore, String callerId) {
        cProgressDialog.dismissDialog();
    }
}
