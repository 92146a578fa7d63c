/*
 * Handles the two buttons of the sign-in tab; each one validates the email field before it sends
 * anything. Sign-in checks the email, then the password, then the email format, and sends both
 * under the "LOGINAUTH" tag. Forgot-password checks only the email and requests an OTP under
 * "FORGOT_PASSWORD". onSuccess switches on the returned tag. On code 1, login stores the user's
 * details in SessionHandler and leaves the screen, and forgot-password opens OTPVerify with the
 * email and the OTP id. Any other code shows the server's message, and request or response
 * failures only close the progress dialog.
 */
package com.global.ironing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.global.ironing.MainActivity;
import com.global.ironing.OTPVerify;
import com.global.ironing.R;
import com.global.ironing.model.DAOForgotPassword;
import com.global.ironing.model.DAOSignup;
import com.global.ironing.network.ApiClient;
import com.global.ironing.network.ApiInterface;
import com.global.ironing.network.RetrofitHandler;
import com.global.ironing.util.CProgressDialog;
import com.global.ironing.util.CommonMethod;
import com.global.ironing.util.Constants;
import com.global.ironing.util.SessionHandler;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Sign-in tab. Logs in with email and password (tag "LOGINAUTH") and sends the forgot-password
 * OTP (tag "FORGOT_PASSWORD").
 */
public class SigninAuth extends Fragment implements RetrofitHandler.RetrofitResHandler, View.OnClickListener {
    View signinViews;
    CProgressDialog cProgressDialog;
    /**
     * Both fields are found in onCreateView and read again at click time, so the request uses
     * whatever the user has typed at that moment.
     */
    TextInputEditText etEmailAddress, etPassword;

    public SigninAuth() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        signinViews = inflater.inflate(R.layout.fragment_signin_auth, container, false);
        cProgressDialog = new CProgressDialog();
        etEmailAddress = signinViews.findViewById(R.id.et_signin_email);
        etPassword = signinViews.findViewById(R.id.et_signin_password);
        signinViews.findViewById(R.id.btn_signin).setOnClickListener(this);
        signinViews.findViewById(R.id.ctv_forgot_password).setOnClickListener(this);
        return signinViews;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_signin:
                // Only the first failing check sets an error and takes focus. For example, email
                // "abc" with a password filled passes the first two checks and fails the format
                // check.
                if (etEmailAddress.getText().toString().isEmpty()) {
                    etEmailAddress.setError("Please enter email address to continue");
                    etEmailAddress.requestFocus();
                } else if (etPassword.getText().toString().isEmpty()) {
                    etPassword.setError("Please enter password to continue");
                    etPassword.requestFocus();
                } else if (!CommonMethod.isValidEmail(etEmailAddress.getText().toString())) {
                    etEmailAddress.setError("Please enter valid email address to continue");
                    etEmailAddress.requestFocus();
                } else {
                    cProgressDialog.showDialog(getActivity());
                    HashMap<String, String> map = new HashMap<>();
                    map.put("api_key", Constants.API_KEY_VALUE);
                    // The emptiness and format checks above use the raw text; trimming is applied
                    // only to the values that are sent.
                    map.put("email", etEmailAddress.getText().toString().trim());
                    map.put("password", etPassword.getText().toString().trim());
                    Call<DAOSignup> mService = ApiClient.getClient().create(ApiInterface.class).loginUser(map);
                    RetrofitHandler.executeRetrofit(getActivity(), mService, "LOGINAUTH", this, false);
                }
                break;
            case R.id.ctv_forgot_password:
                // Forgot-password needs only the email, so the password field is neither checked
                // nor sent.
                if (etEmailAddress.getText().toString().isEmpty()) {
                    etEmailAddress.setError("Please enter email address to continue");
                    etEmailAddress.requestFocus();
                } else if (!CommonMethod.isValidEmail(etEmailAddress.getText().toString())) {
                    etEmailAddress.setError("Please enter valid email address to continue");
                    etEmailAddress.requestFocus();
                } else {
                    cProgressDialog.showDialog(getActivity());
                    // sendOtp takes the API key and the email as separate arguments instead of a
                    // map.
                    RetrofitHandler.executeRetrofit(getActivity(), ApiClient.getClient().create(ApiInterface.class).
                            sendOtp(Constants.API_KEY_VALUE, etEmailAddress.getText().toString().trim()), "FORGOT_PASSWORD", this, false);
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object response, boolean showPorgress, String from) {
        // The dialog closes before the switch, so any successful response closes it whatever its
        // tag.
        cProgressDialog.dismissDialog();
        switch (from) {
            case "LOGINAUTH":
                DAOSignup signup = (DAOSignup) response;
                if (signup.getResponse().getResponse_code().equalsIgnoreCase("1")) {
                    Toast.makeText(getActivity(), signup.getResponse().getResponse_message(), Toast.LENGTH_SHORT).show();
                    // The user id is stored as text through toString, so SessionHandler keeps only
                    // strings. OrderHistory later reads it back by the same key.
                    SessionHandler.getInstance().save(getActivity(), Constants.USER_ID, signup.getData().getUser_info().getId().toString());
                    SessionHandler.getInstance().save(getActivity(), Constants.NAME, signup.getData().getUser_info().getName());
                    SessionHandler.getInstance().save(getActivity(), Constants.EMAIL, signup.getData().getUser_info().getEmail());
                    SessionHandler.getInstance().save(getActivity(), Constants.MOBILE, signup.getData().getUser_info().getMobile());
                    // A null address is saved as an empty string, so later reads of ADDRESS get
                    // text instead of null.
                    SessionHandler.getInstance().save(getActivity(), Constants.ADDRESS, signup.getData().getUser_info().getAddress()!=null?signup.getData().getUser_info().getAddress():"");
                    // The static MODULE_FROM_PAYMENT flag makes login just close the auth screen
                    // and return to the screen underneath. The flag is then cleared, so the next
                    // login goes to MainActivity.
                    if (Constants.MODULE_FROM_PAYMENT) {
                        getActivity().finish();
                        Constants.MODULE_FROM_PAYMENT = false;
                    } else {
                        // MainActivity starts before this activity finishes, so the user lands on
                        // it and not on whatever was below.
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        getActivity().finish();
                    }
                } else {
                    Toast.makeText(getActivity(), signup.getResponse().getResponse_message(), Toast.LENGTH_SHORT).show();
                }
                break;
            case "FORGOT_PASSWORD":
                DAOForgotPassword daoForgotPassword = (DAOForgotPassword) response;
                if (daoForgotPassword.getResponse().getResponse_code().equalsIgnoreCase("1")) {
                    Intent intent = new Intent(getActivity(), OTPVerify.class);
                    // The email is read again from the field at response time, and OTPVerify
                    // receives it with the OTP id under "email_id" and "otp_id".
                    intent.putExtra("email_id", etEmailAddress.getText().toString().trim());
                    intent.putExtra("otp_id", daoForgotPassword.getData().getOtp_id());
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), daoForgotPassword.getResponse().getResponse_message(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The retry flag and the failure data are ignored; only the progress dialog is closed.
     */
    @Override
    public void onResponseFailure(Object failureData, boolean retry, String from) {
        cProgressDialog.dismissDialog();
    }

    @Override
    public void onRequestFailure(Object failureData, boolean retry, String from) {
        cProgressDialog.dismissDialog();
    }
}
