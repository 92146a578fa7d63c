/*
 * Binds the ChangePassword screen's three password fields and its update button, sending button
 * clicks to the no-argument onViewClicked. unbind may run only once; it clears the fields and
 * removes the click listener.
 */
package com.global.ironing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.global.ironing.custom.CustomFontButton;
import com.global.ironing.custom.CustomFontEditText;

public class ChangePassword_ViewBinding implements Unbinder {
  private ChangePassword target;

  /**
   * Kept so unbind can remove the button's click listener.
   */
  private View btnUpdatePasswordView;

  @UiThread
  public ChangePassword_ViewBinding(ChangePassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassword_ViewBinding(final ChangePassword target, View source) {
    this.target = target;

    View view;
    target.cetOldPassword = Utils.findRequiredViewAsType(source, R.id.cet_old_password, "field 'cetOldPassword'", CustomFontEditText.class);
    target.cetNewPassword = Utils.findRequiredViewAsType(source, R.id.cet_new_password, "field 'cetNewPassword'", CustomFontEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_update_password, "field 'btnUpdatePassword' and method 'onViewClicked'");
    target.btnUpdatePassword = Utils.castView(view, R.id.btn_update_password, "field 'btnUpdatePassword'", CustomFontButton.class);
    btnUpdatePasswordView = view;
    // Debouncing drops a second tap that arrives before the first is handled, so one burst of taps
    // sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.cetConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.cet_confirm_new_password, "field 'cetConfirmNewPassword'", CustomFontEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassword target = this.target;
    // The first unbind cleared target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetOldPassword = null;
    target.cetNewPassword = null;
    target.btnUpdatePassword = null;
    target.cetConfirmNewPassword = null;

    btnUpdatePasswordView.setOnClickListener(null);
    btnUpdatePasswordView = null;
  }
}
