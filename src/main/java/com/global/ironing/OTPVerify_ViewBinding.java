/*
 * Fills OTPVerify's six input boxes, its verify image and its resend button from their layout
 * views. Clicks on the verify image and resend button go to onViewClicked through debouncing
 * listeners. Those two clickable views are also kept in fields of their own, so unbind can remove
 * their listeners after it has cleared the activity's fields. unbind may succeed only once.
 */
package com.global.ironing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.global.ironing.custom.CustomFontButton;
import com.global.ironing.custom.CustomFontEditText;

public class OTPVerify_ViewBinding implements Unbinder {
  private OTPVerify target;

  /**
   * Kept here because unbind sets the target's own fields to null before it detaches the
   * listeners.
   */
  private View ivVerifyOtpView;
  private View btnResendOtpView;

  @UiThread
  public OTPVerify_ViewBinding(OTPVerify target) {
    // Looks views up from the decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTPVerify_ViewBinding(final OTPVerify target, View source) {
    this.target = target;

    View view;
    target.cetOtp1 = Utils.findRequiredViewAsType(source, R.id.cet_otp1, "field 'cetOtp1'", CustomFontEditText.class);
    target.cetOtp2 = Utils.findRequiredViewAsType(source, R.id.cet_otp2, "field 'cetOtp2'", CustomFontEditText.class);
    target.cetOtp3 = Utils.findRequiredViewAsType(source, R.id.cet_otp3, "field 'cetOtp3'", CustomFontEditText.class);
    target.cetOtp4 = Utils.findRequiredViewAsType(source, R.id.cet_otp4, "field 'cetOtp4'", CustomFontEditText.class);
    target.cetOtp5 = Utils.findRequiredViewAsType(source, R.id.cet_otp5, "field 'cetOtp5'", CustomFontEditText.class);
    target.cetOtp6 = Utils.findRequiredViewAsType(source, R.id.cet_otp6, "field 'cetOtp6'", CustomFontEditText.class);
    // A single lookup serves both the field and the click listener. The description string appears
    // in the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_verify_otp, "field 'ivVerifyOtp' and method 'onViewClicked'");
    target.ivVerifyOtp = Utils.castView(view, R.id.iv_verify_otp, "field 'ivVerifyOtp'", ImageView.class);
    ivVerifyOtpView = view;
    // DebouncingOnClickListener ignores a quick repeat click, so a double tap on verify starts one
    // request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is declared final so this anonymous listener can call it.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resend_otp, "field 'btnResendOtp' and method 'onViewClicked'");
    target.btnResendOtp = Utils.castView(view, R.id.btn_resend_otp, "field 'btnResendOtp'", CustomFontButton.class);
    btnResendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OTPVerify target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetOtp1 = null;
    target.cetOtp2 = null;
    target.cetOtp3 = null;
    target.cetOtp4 = null;
    target.cetOtp5 = null;
    target.cetOtp6 = null;
    target.ivVerifyOtp = null;
    target.btnResendOtp = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the anonymous classes.
    ivVerifyOtpView.setOnClickListener(null);
    ivVerifyOtpView = null;
    btnResendOtpView.setOnClickListener(null);
    btnResendOtpView = null;
  }
}
