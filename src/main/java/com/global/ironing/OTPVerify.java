/*
 * Reads a one-time code typed one character per box into six fields and joins it into otpStr. It
 * sends that code, with the email and code id from the launching intent, to the verify endpoint.
 * Typing in boxes one to five moves focus forward, and box six builds the code once all six boxes
 * are non-empty. The verify click checks otpStr before it sends anything, and the resend click
 * asks for a new code for the same email. Results come back to onSuccess by tag; a verified code
 * opens CreateNewPassword and closes this screen.
 */
package com.global.ironing;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.global.ironing.custom.CustomFontButton;
import com.global.ironing.custom.CustomFontEditText;
import com.global.ironing.model.DAOForgotPassword;
import com.global.ironing.model.DAOTPVerifiy;
import com.global.ironing.network.ApiClient;
import com.global.ironing.network.ApiInterface;
import com.global.ironing.network.RetrofitHandler;
import com.global.ironing.util.Constants;

public class OTPVerify extends BaseActivity implements RetrofitHandler.RetrofitResHandler {
  /**
   * otpStr starts as "" and is the only source of the code sent on verify. The text watchers reset
   * it and rebuild it.
   */
  String emailIDStr,otpIDStr,otpStr="";
  @BindView(R.id.cet_otp1)
  CustomFontEditText cetOtp1;
  @BindView(R.id.cet_otp2)
  CustomFontEditText cetOtp2;
  @BindView(R.id.cet_otp3)
  CustomFontEditText cetOtp3;
  @BindView(R.id.cet_otp4)
  CustomFontEditText cetOtp4;
  @BindView(R.id.cet_otp5)
  CustomFontEditText cetOtp5;
  @BindView(R.id.cet_otp6)
  CustomFontEditText cetOtp6;
  @BindView(R.id.iv_verify_otp)
  ImageView ivVerifyOtp;
  @BindView(R.id.btn_resend_otp)
  CustomFontButton btnResendOtp;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_otp_verify);
    ButterKnife.bind(this);
    // Used for verify and for resend, and passed to CreateNewPassword as "EMAIL_ID".
    emailIDStr=getIntent().getStringExtra("email_id");
    otpIDStr=getIntent().getStringExtra("otp_id");
    // Each box gets its own watcher, which picks its behaviour by switching on that box's id.
    cetOtp1.addTextChangedListener(new GenericTextWatcher(cetOtp1));
    cetOtp2.addTextChangedListener(new GenericTextWatcher(cetOtp2));
    cetOtp3.addTextChangedListener(new GenericTextWatcher(cetOtp3));
    cetOtp4.addTextChangedListener(new GenericTextWatcher(cetOtp4));
    cetOtp5.addTextChangedListener(new GenericTextWatcher(cetOtp5));
    cetOtp6.addTextChangedListener(new GenericTextWatcher(cetOtp6));

  }

  /**
   * Title String.
   *
   * @return the String
   */
  @Override
  public String Title() {
    return getString(R.string.txt_otp_verification);
  }

  /**
   * Home click.
   */
  @Override
  public void homeClickEvents() {
    finish();
  }

  /**
   * Screen tag.
   *
   * @return the int
   */
  @Override
  public int ScreenTag() {
    return 1;
  }

  /**
   * On success.
   *
   * @param result   the result
   * @param isArray  the is array
   * @param tag_name the tag name
   */
  @Override
  public void onSuccess(Object result, boolean isArray, String tag_name) {
    cProgressDialog.dismissDialog();
    switch (tag_name) {
      case "OTP_VERIFY":
        DAOTPVerifiy daoTPVerifiy = (DAOTPVerifiy) result;
        // A response code of "1" means the code was accepted.
        if(daoTPVerifiy.getResponse().getResponse_code().equalsIgnoreCase("1")){
          Intent intent = new Intent(OTPVerify.this,CreateNewPassword.class);
          intent.putExtra("EMAIL_ID",emailIDStr);
          startActivity(intent);
          // Closing this screen means Back from CreateNewPassword does not return to code entry.
          finish();
        }else
          warnText(daoTPVerifiy.getResponse().getResponse_message());
        break;
      case "RESEND_OTP":
        DAOForgotPassword daoForgotPassword = (DAOForgotPassword) result;
        // Both branches show the server's message, whatever the result.
        if (daoForgotPassword.getResponse().getResponse_code().equalsIgnoreCase("1"))
          warnText(daoForgotPassword.getResponse().getResponse_message());
        else
          warnText(daoForgotPassword.getResponse().getResponse_message());
        break;
    }
  }

  /**
   * On response failure.
   *
   * @param result   the result
   * @param isArray  the is array
   * @param tag_name the tag name
   */
  @Override
  public void onResponseFailure(Object result, boolean isArray, String tag_name) {
    cProgressDialog.dismissDialog();
  }

  /**
   * On request failure.
   *
   * @param result   the result
   * @param isArray  the is array
   * @param tag_name the tag name
   */
  @Override
  public void onRequestFailure(Object result, boolean isArray, String tag_name) {
    cProgressDialog.dismissDialog();
  }

  /**
   * Gets fragment manager instance.
   *
   * @param instance the instance
   */
  @Override
  public void getFragmentManagerInstance(FragmentManager instance) {

  }

  /**
   * Button click event.
   */
  @Override
  public void btnClickEvent() {

  }


  /**
   * An inner class so it can reach the activity's six boxes and otpStr directly.
   */
  public class GenericTextWatcher implements TextWatcher {

    private View view;

    /**
     * The constructor is private, so only OTPVerify creates these watchers.
     */
    private GenericTextWatcher(View view) {
      this.view = view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
      String text = editable.toString();
      switch (view.getId()) {

        case R.id.cet_otp1:
          // A box holding one character or none drops any code already built. Focus moves on
          // whatever the text is, so deleting a character here also jumps to the next box. After
          // such an edit, the code stays "" until box six changes again.
          if (text.length() <= 1){
            otpStr ="";
          }
          cetOtp2.requestFocus();
          break;
        case R.id.cet_otp2:
          if (text.length() <= 1){
            otpStr ="";
          }
          cetOtp3.requestFocus();
          break;
        case R.id.cet_otp3:
          if (text.length() <= 1){
            otpStr ="";
          }
          cetOtp4.requestFocus();
          break;
        case R.id.cet_otp4:
          if (text.length() <= 1){
            otpStr ="";
          }
          cetOtp5.requestFocus();
          break;
        case R.id.cet_otp5:
          if (text.length() <= 1){
            otpStr ="";
          }
          cetOtp6.requestFocus();
          break;

        case R.id.cet_otp6:
          // Keeps focus on the last box once it holds one character.
          if (text.length() == 1){
            cetOtp6.requestFocus();
          }
          // For example, boxes "1","2","3","4","5","6" give otpStr "123456". If any box is empty,
          // otpStr is reset to "".
          if(!cetOtp1.getText().toString().isEmpty()
              && !cetOtp2.getText().toString().isEmpty() && !cetOtp3.getText().toString().isEmpty()
              && !cetOtp4.getText().toString().isEmpty() && !cetOtp5.getText().toString().isEmpty()
              && !cetOtp6.getText().toString().isEmpty()){
            otpStr =cetOtp1.getText().toString() + cetOtp2.getText().toString() + cetOtp3.getText().toString() +
                cetOtp4.getText().toString() + cetOtp5.getText().toString() + cetOtp6.getText().toString();

          }else {
            otpStr ="";
          }
          break;
      }

    }




    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
    }
  }

  /**
   * A single handler for both clicks. The binding class attaches it to both views.
   */
  @OnClick({R.id.iv_verify_otp, R.id.btn_resend_otp})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_verify_otp:
        // An empty code shows an error and sends no request.
        if(otpStr.isEmpty() || otpStr==null){
          warnText(getString(R.string.err_otp_isempty));
        }else {
          cProgressDialog.showDialog(OTPVerify.this);
          RetrofitHandler.executeRetrofit(OTPVerify.this, ApiClient.getClient().create(ApiInterface.class).
              verifyOtp(Constants.API_KEY_VALUE,emailIDStr,otpIDStr,otpStr),"OTP_VERIFY",
              OTPVerify.this,false);
        }
        break;
      case R.id.btn_resend_otp:
        // Resend needs only the email, so it shows the progress dialog and sends with no input
        // check.
        cProgressDialog.showDialog(OTPVerify.this);
        RetrofitHandler.executeRetrofit(OTPVerify.this, ApiClient.getClient().create(ApiInterface.class).
            sendOtp(Constants.API_KEY_VALUE, emailIDStr),"RESEND_OTP", OTPVerify.this, false);
        break;
    }
  }
}
