/*
 * Profile screen that shows the signed-in user's name, email and phone from SessionHandler and
 * switches between a read-only mode and an edit mode. onResume reads the stored values into the
 * fields, and isEdit applies the mode held in isEditBoolean to the inputs and icons. onViewClicked
 * handles the edit icon, saving, logout and the view-orders link. Saving checks the inputs and
 * sends an editProfile request through RetrofitHandler with this activity as the result handler.
 * On success, onSuccess writes the returned user info back to the session, returns to read-only
 * mode and calls onResume to show the stored values again.
 */
package com.global.ironing;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.global.ironing.custom.CustomFontEditText;
import com.global.ironing.custom.CustomFontTextView;
import com.global.ironing.model.DAOEditProfile;
import com.global.ironing.network.ApiClient;
import com.global.ironing.network.ApiInterface;
import com.global.ironing.network.RetrofitHandler;
import com.global.ironing.util.CommonMethod;
import com.global.ironing.util.Constants;
import com.global.ironing.util.SessionHandler;

public class Profile extends BaseActivity implements RetrofitHandler.RetrofitResHandler {

    @BindView(R.id.ctv_username)
    CustomFontTextView ctvUsername;
    @BindView(R.id.iv_edit_profile)
    ImageView ivEditProfile;
    @BindView(R.id.cet_view_orders)
    CustomFontTextView cetViewOrders;
    @BindView(R.id.cet_first_name)
    CustomFontEditText cetFirstName;
    @BindView(R.id.cet_last_name)
    CustomFontEditText cetLastName;
    @BindView(R.id.cet_email_address)
    CustomFontEditText cetEmailAddress;
    @BindView(R.id.cet_phone_no)
    CustomFontEditText cetPhoneNo;
    @BindView(R.id.cet_logout)
    CustomFontTextView cetLogout;
    @BindView(R.id.cv_my_order)
    CardView cvMyOrder;
    @BindView(R.id.iv_save_profile)
    ImageView ivSaveProfile;
    /**
     * isEditBoolean is the mode that isEdit applies. The edit icon sets it to true, and a save the
     * server accepts sets it back to false.
     */
    boolean isEditBoolean = false, callAPI = false;

    @Override
    public String Title() {
        return getString(R.string.txt_profile);
    }

    @Override
    public int ScreenTag() {
        return 1;
    }

    @Override
    public void getFragmentManagerInstance(FragmentManager fragmentManager) {
    }

    @Override
    public void btnClickEvent() {

    }

    @Override
    public void homeClickEvents() {

        // The toolbar home action just closes this screen.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Binding has to follow setContentView, because the annotated fields are looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        try {

            String userName = SessionHandler.getInstance().get(this, Constants.NAME);
            // Splits on single spaces: for "Ann Lee Smith", parts[0] is "Ann" and the last-name
            // field gets the rest after it, trimmed to "Lee Smith". An empty name gives parts[0]
            // empty, so the name fields are left alone.
            String[] parts = userName.split(" ");

            // The mode is applied on every resume, before the fields are filled, so returning to
            // the screen keeps the current edit or read-only state.
            isEdit();
            if (!parts[0].isEmpty()) {

                ctvUsername.setText(SessionHandler.getInstance().get(this, Constants.NAME));
                cetFirstName.setText(parts[0]);
                cetLastName.setText(userName.substring(parts[0].length()).trim());

            }
            cetEmailAddress.setText(SessionHandler.getInstance().get(this, Constants.EMAIL));

            // The phone field is only written when a number is stored, so an empty value leaves
            // any text already in the field.
            if (!SessionHandler.getInstance().get(this, Constants.MOBILE).isEmpty()) {
                cetPhoneNo.setText(SessionHandler.getInstance().get(this, Constants.MOBILE));
            }


        } catch (Exception e) {
            e.printStackTrace();
            isEdit();
        }


    }


    /**
     * Applies the current mode by toggling focusable, clickable and focusable-in-touch-mode
     * together on each input, since all three decide whether the field can be edited. Edit mode
     * shows the save icon and hides the edit icon, logout and the order card; read-only mode
     * reverses all four.
     */
    private void isEdit() {

        if (isEditBoolean) {

            cetFirstName.setFocusable(true);
            cetFirstName.setClickable(true);
            cetFirstName.setFocusableInTouchMode(true);

            cetLastName.setFocusable(true);
            cetLastName.setClickable(true);
            cetLastName.setFocusableInTouchMode(true);

            // Email stays locked even in edit mode once the session holds one; it can only be
            // entered while none is stored.
            if (!SessionHandler.getInstance().get(this, Constants.EMAIL).isEmpty()) {

                cetEmailAddress.setFocusable(false);
                cetEmailAddress.setClickable(false);
                cetEmailAddress.setFocusableInTouchMode(false);
            } else {
                cetEmailAddress.setFocusable(true);
                cetEmailAddress.setClickable(true);
                cetEmailAddress.setFocusableInTouchMode(true);


            }

            // Phone follows the same rule as email: editable only while no number is stored.
            if (!SessionHandler.getInstance().get(this, Constants.MOBILE).isEmpty()) {

                cetPhoneNo.setFocusable(false);
                cetPhoneNo.setClickable(false);
                cetPhoneNo.setFocusableInTouchMode(false);
            } else {
                cetPhoneNo.setFocusable(true);
                cetPhoneNo.setClickable(true);
                cetPhoneNo.setFocusableInTouchMode(true);

            }
            ivEditProfile.setVisibility(View.GONE);
            ivSaveProfile.setVisibility(View.VISIBLE);
            cetLogout.setVisibility(View.GONE);
            cvMyOrder.setVisibility(View.GONE);


        } else {
            // In read-only mode all four inputs are locked, whatever the session holds.
            cetFirstName.setFocusable(false);
            cetFirstName.setClickable(false);
            cetFirstName.setFocusableInTouchMode(false);

            cetLastName.setFocusable(false);
            cetLastName.setClickable(false);
            cetLastName.setFocusableInTouchMode(false);

            cetEmailAddress.setFocusable(false);
            cetEmailAddress.setClickable(false);
            cetEmailAddress.setFocusableInTouchMode(false);

            cetPhoneNo.setFocusable(false);
            cetPhoneNo.setClickable(false);
            cetPhoneNo.setFocusableInTouchMode(false);
            ivEditProfile.setVisibility(View.VISIBLE);
            ivSaveProfile.setVisibility(View.GONE);
            cetLogout.setVisibility(View.VISIBLE);
            cvMyOrder.setVisibility(View.VISIBLE);
        }


    }

    @OnClick({R.id.cet_view_orders, R.id.cet_logout, R.id.iv_save_profile, R.id.iv_edit_profile})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_edit_profile:

                // Set the flag before calling isEdit, because isEdit only reads the flag.
                isEditBoolean = true;
                isEdit();
                break;

            case R.id.cet_logout:

                // Logout only acts when a user id is stored: it clears the whole session, opens
                // the authentication screen and closes this one. With no id, the tap does nothing.
                if (!SessionHandler.getInstance().get(this, Constants.USER_ID).isEmpty()) {
                    SessionHandler.getInstance().removeAll(this);
                    startActivity(new Intent(this, UserAuthentication.class));
                    finish();
                }
                break;

            case R.id.iv_save_profile:


                // Checks run in order: first name, email, phone present, then UK phone format.
                // Only the first failure is reported and no request is sent. The last name is not
                // checked.
                if (cetFirstName.getText().toString().isEmpty()) {

                    cetFirstName.setError(getString(R.string.err_first_name));

                } else if (cetEmailAddress.getText().toString().isEmpty()) {

                    cetEmailAddress.setError(getString(R.string.err_email));

                } else if (cetPhoneNo.getText().toString().isEmpty()) {

                    warnText(getString(R.string.err_phone));

                } else if (!CommonMethod.isValidPhoneUK(cetPhoneNo.getText().toString())) {

                    warnText(getString(R.string.err_mobile_invaild));

                } else {

                    try {

                        // A failure to hide the keyboard is only logged, so the save still goes
                        // ahead.
                        CommonMethod.hideSoftKeyboard(Profile.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Each of the three RetrofitHandler callbacks below dismisses this dialog.
                    cProgressDialog.showDialog(this);

                    // The first and last names are joined with a space and trimmed, so an empty
                    // last name leaves no trailing space. The phone loses parentheses, whitespace
                    // and hyphens, so "(020) 7946-0958" is sent as "02079460958".
                    RetrofitHandler.executeRetrofit(this, ApiClient.getClient().create(ApiInterface.class).editProfile(Constants.API_KEY_VALUE, SessionHandler.getInstance().get(this, Constants.USER_ID), (cetFirstName.getText().toString() + " " + cetLastName.getText().toString()).trim(), cetEmailAddress.getText().toString().trim(), cetPhoneNo.getText().toString().trim().replaceAll("\\(|\\)|\\s+|-", "")), "EDIT_ADDRESS", Profile.this, false);

                }
                break;

            case R.id.cet_view_orders:

                // The static flag is set before MainActivity starts so that screen can read it.
                // The new-task and clear-task flags start it in a fresh task, replacing the
                // current back stack.
                Constants.isFromProfileEdit = true;
                Intent intent = new Intent(Profile.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;

        }
    }

    @Override
    public void onSuccess(Object response, boolean status, String request_id) {
        cProgressDialog.dismissDialog();
        DAOEditProfile daoEditProfile = (DAOEditProfile) response;
        // A response code of "1" counts as success; any other code shows the server's message.
        if (daoEditProfile.getResponse().getResponse_code().equalsIgnoreCase("1")) {

            isEditBoolean = false;
            isEdit();

            // The server's returned id, name, email and phone replace the session values, so the
            // screen shows what was stored rather than what was typed.
            SessionHandler.getInstance().save(Profile.this, Constants.USER_ID, daoEditProfile.getData().getUser_info().getId());
            SessionHandler.getInstance().save(Profile.this, Constants.NAME, daoEditProfile.getData().getUser_info().getName());
            SessionHandler.getInstance().save(Profile.this, Constants.EMAIL, daoEditProfile.getData().getUser_info().getEmail());
            SessionHandler.getInstance().save(Profile.this, Constants.MOBILE, daoEditProfile.getData().getUser_info().getMobile());


            // Reruns onResume to refill the fields from the updated session in read-only mode.
            onResume();

        } else {


            // Edit mode stays on after a rejected save, so the user can correct the values and try
            // again.
            warnText(daoEditProfile.getResponse().getResponse_message());
        }
    }

    @Override
    public void onResponseFailure(Object response, boolean status, String request_id) {
        // Failed responses and failed requests only close the dialog. The screen stays in edit
        // mode and shows no message.
        cProgressDialog.dismissDialog();
    }

    @Override
    public void onRequestFailure(Object response, boolean status, String request_id) {
        cProgressDialog.dismissDialog();
    }
}
