/*
 * Reads the email from the EMAIL_ID extra in onCreate and, when the button is pressed, checks the
 * two password fields before sending createNewPassword with that email and the new password. The
 * request is tagged "CREATE_NEW_PASSWORD" so onSuccess can match the reply. A response code of "1"
 * shows the server message as a toast and reopens UserAuthentication; any other code shows the
 * message as a warning. Both failure callbacks only dismiss the progress dialog shown before the
 * call, so the user stays on this screen and can retry.
 */
package com.global.ironing;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Toast;

import com.global.ironing.custom.CustomFontEditText;
import com.global.ironing.model.DAOCreateNewPassword;
import com.global.ironing.network.ApiClient;
import com.global.ironing.network.ApiInterface;
import com.global.ironing.network.RetrofitHandler;
import com.global.ironing.util.CommonMethod;
import com.global.ironing.util.Constants;

/**
 * Sets a new password for the email verified by OTPVerify, then goes back to sign-in.
 */
public class CreateNewPassword extends BaseActivity implements RetrofitHandler.RetrofitResHandler {

    /**
     * Null if the starting intent carries no EMAIL_ID extra.
     */
    String emailIDStr;
    CustomFontEditText cetNewPassword, cetConfirmNewPassword;

    @Override
    public int ScreenTag() {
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
        return getString(R.string.txt_create_new_password);
    }

    @Override
    public void homeClickEvents() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_password);
        emailIDStr = getIntent().getStringExtra("EMAIL_ID");
        cetNewPassword = findViewById(R.id.cet_new_password);
        cetConfirmNewPassword = findViewById(R.id.cet_confirm_new_password);
        findViewById(R.id.btn_create_new_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked();
            }
        });
    }

    /**
     * Stops at the first failing check: an empty new password, then an empty confirmation, then a
     * mismatch, so only one error shows at a time. Neither field is trimmed, so "abc" and "abc "
     * count as a mismatch.
     */
    public void onViewClicked() {
        if (cetNewPassword.getText().toString().isEmpty()) {
            cetNewPassword.setError("Please enter new password to continue");
            cetNewPassword.requestFocus();
        } else if (cetConfirmNewPassword.getText().toString().isEmpty()) {
            cetConfirmNewPassword.setError("Please enter confirm password to continue");
            cetConfirmNewPassword.requestFocus();
        } else if (!cetConfirmNewPassword.getText().toString().equals(cetNewPassword.getText().toString())) {
            warnText("Password Mismatch!!! Please try again");
        } else {
            // Hiding the keyboard is best effort; an exception here is only logged, so the request
            // is still sent.
            try {
                CommonMethod.hideSoftKeyboard(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cProgressDialog.showDialog(this);
            RetrofitHandler.executeRetrofit(this, ApiClient.getClient().create(ApiInterface.class).createNewPassword(Constants.API_KEY_VALUE, emailIDStr, cetNewPassword.getText().toString()), "CREATE_NEW_PASSWORD", this, false);
        }
    }

    @Override
    public void onSuccess(Object data, boolean fromCache, String callerId) {
        switch (callerId) {
            case "CREATE_NEW_PASSWORD":
                cProgressDialog.dismissDialog();
                DAOCreateNewPassword daoCreateNewPassword = (DAOCreateNewPassword) data;
                // The code is compared as a string, so only "1" counts as success.
                if (daoCreateNewPassword.getResponse().getResponse_code().equalsIgnoreCase("1")) {
                    Toast.makeText(this, daoCreateNewPassword.getResponse().getResponse_message(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(this, UserAuthentication.class);
                    // With CLEAR_TOP, an existing UserAuthentication in the task is brought
                    // forward and the screens above it are removed, so Back does not lead into the
                    // reset flow again.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    warnText(daoCreateNewPassword.getResponse().getResponse_message());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseFailure(Object data, boolean fromCache, String callerId) {
        cProgressDialog.dismissDialog();
    }

    @Override
    public void onRequestFailure(Object data, boolean fromCache, String callerId) {
        cProgressDialog.dismissDialog();
    }
}
