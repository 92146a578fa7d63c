/*
 * Butter Knife binding for CreateAccountAuth. The constructor looks up each annotated view in the
 * inflated layout by id, stores it in the fragment's field, and wires the create-account button
 * and the info icon to the fragment's onViewClicked. unbind reverses this by nulling the fields
 * and removing the two click listeners, and it may run only once per binding.
 */
package com.global.ironing.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.global.ironing.R;
import com.global.ironing.custom.CustomFontEditText;
import com.global.ironing.custom.CustomFontTextView;

public class CreateAccountAuth_ViewBinding implements Unbinder {
  /**
   * Nulled on unbind; a null here is how a second unbind is detected.
   */
  private CreateAccountAuth target;

  /**
   * Kept so that unbind can remove the listener after the fragment's own field has been cleared.
   */
  private View btnCaccountView;

  private View ivShowinfoView;

  @UiThread
  public CreateAccountAuth_ViewBinding(final CreateAccountAuth target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // layout or the view has another type; the text argument is used only in that message.
    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.etEmailAddress, "field 'etEmailAddress'", TextInputEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_caccount, "field 'btnCaccount' and method 'onViewClicked'");
    target.btnCaccount = Utils.castView(view, R.id.btn_caccount, "field 'btnCaccount'", Button.class);
    btnCaccountView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled, so a quick double tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", TextInputEditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", TextInputEditText.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumber, "field 'etMobileNumber'", TextInputEditText.class);
    target.tilMobileNumber = Utils.findRequiredViewAsType(source, R.id.til_mobile_number, "field 'tilMobileNumber'", TextInputLayout.class);
    target.etPhoneNumberCode = Utils.findRequiredViewAsType(source, R.id.et_phone_number_code, "field 'etPhoneNumberCode'", CustomFontEditText.class);
    target.flTopBanner = Utils.findRequiredViewAsType(source, R.id.fl_top_banner, "field 'flTopBanner'", FrameLayout.class);
    target.etForgotPwd = Utils.findRequiredViewAsType(source, R.id.etForgotPwd, "field 'etForgotPwd'", CustomFontTextView.class);
    // The info icon shares onViewClicked with the button; the fragment tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.iv_showinfo, "field 'ivShowinfo' and method 'onViewClicked'");
    target.ivShowinfo = Utils.castView(view, R.id.iv_showinfo, "field 'ivShowinfo'", ImageView.class);
    ivShowinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlCreateAccount = Utils.findRequiredViewAsType(source, R.id.rl_create_account, "field 'rlCreateAccount'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAccountAuth target = this.target;
    // A second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmailAddress = null;
    target.etPassword = null;
    target.btnCaccount = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etMobileNumber = null;
    target.tilMobileNumber = null;
    target.etPhoneNumberCode = null;
    target.flTopBanner = null;
    target.etForgotPwd = null;
    target.ivShowinfo = null;
    target.rlCreateAccount = null;

    // Listeners are removed so the views no longer hold a reference to the fragment.
    btnCaccountView.setOnClickListener(null);
    btnCaccountView = null;
    ivShowinfoView.setOnClickListener(null);
    ivShowinfoView = null;
  }
}
