/*
 * Connects the profile screen's fields to views in its layout and routes clicks on four of those
 * views to the screen's onViewClicked. The constructor looks up ten views by id, stores each in
 * the matching field of the target, and attaches a debounced listener to the view-orders, logout,
 * edit and save views. unbind() reverses this by clearing the target's fields and detaching those
 * four listeners. It can run only once per binding.
 */
package com.global.ironing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.global.ironing.custom.CustomFontEditText;
import com.global.ironing.custom.CustomFontTextView;

public class Profile_ViewBinding implements Unbinder {
  private Profile target;

  /**
   * These four click-source views are kept here as well as in the target because unbind() nulls
   * the target's fields first and still needs a handle on each view to remove its listener.
   */
  private View cetViewOrdersView;

  private View cetLogoutView;

  private View ivEditProfileView;

  private View ivSaveProfileView;

  @UiThread
  public Profile_ViewBinding(Profile target) {
    // Searches the activity's decor view, so the layout must already be set on the window or every
    // required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Profile_ViewBinding(final Profile target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class, so a layout change surfaces at bind time rather than as a later null field.
    target.cetFirstName = Utils.findRequiredViewAsType(source, R.id.cet_first_name, "field 'cetFirstName'", CustomFontEditText.class);
    target.cetLastName = Utils.findRequiredViewAsType(source, R.id.cet_last_name, "field 'cetLastName'", CustomFontEditText.class);
    target.cetEmailAddress = Utils.findRequiredViewAsType(source, R.id.cet_email_address, "field 'cetEmailAddress'", CustomFontEditText.class);
    target.cetPhoneNo = Utils.findRequiredViewAsType(source, R.id.cet_phone_no, "field 'cetPhoneNo'", CustomFontEditText.class);
    // The view is looked up once and used twice, as a typed field and as a click source, and then
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.cet_view_orders, "field 'cetViewOrders' and method 'onViewClicked'");
    target.cetViewOrders = Utils.castView(view, R.id.cet_view_orders, "field 'cetViewOrders'", CustomFontTextView.class);
    cetViewOrdersView = view;
    // Debounced so a rapid second tap is dropped; all four listeners call the same onViewClicked,
    // which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cet_logout, "field 'cetLogout' and method 'onViewClicked'");
    target.cetLogout = Utils.castView(view, R.id.cet_logout, "field 'cetLogout'", CustomFontTextView.class);
    cetLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_profile, "field 'ivEditProfile' and method 'onViewClicked'");
    target.ivEditProfile = Utils.castView(view, R.id.iv_edit_profile, "field 'ivEditProfile'", ImageView.class);
    ivEditProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cvMyOrder = Utils.findRequiredViewAsType(source, R.id.cv_my_order, "field 'cvMyOrder'", CardView.class);
    target.ctvUsername = Utils.findRequiredViewAsType(source, R.id.ctv_username, "field 'ctvUsername'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_save_profile, "field 'ivSaveProfile' and method 'onViewClicked'");
    target.ivSaveProfile = Utils.castView(view, R.id.iv_save_profile, "field 'ivSaveProfile'", ImageView.class);
    ivSaveProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Profile target = this.target;
    // Clearing target before the fields makes a second call throw instead of dereferencing views
    // that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetFirstName = null;
    target.cetLastName = null;
    target.cetEmailAddress = null;
    target.cetPhoneNo = null;
    target.cetViewOrders = null;
    target.cetLogout = null;
    target.ivEditProfile = null;
    target.cvMyOrder = null;
    target.ctvUsername = null;
    target.ivSaveProfile = null;

    // Removing the listeners drops their captured reference to the profile screen, so the views no
    // longer keep it reachable.
    cetViewOrdersView.setOnClickListener(null);
    cetViewOrdersView = null;
    cetLogoutView.setOnClickListener(null);
    cetLogoutView = null;
    ivEditProfileView.setOnClickListener(null);
    ivEditProfileView = null;
    ivSaveProfileView.setOnClickListener(null);
    ivSaveProfileView = null;
  }
}
