/*
 * Binds an AddNewAddress screen's views to its fields and wires up click handling. The
 * two-argument constructor looks up each required view by id under a root view, casts it to the
 * widget type the field expects, and stores it in the target. The one-argument form uses the
 * activity's window decor view as that root. The add button and the info image both send clicks to
 * the target's single onViewClicked(View), passing the clicked view so the target can tell them
 * apart. unbind may run only once: it nulls every field it set and detaches both listeners, and a
 * second call throws.
 */
package com.global.ironing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.global.ironing.custom.CustomFontButton;
import com.global.ironing.custom.CustomFontEditText;
import com.global.ironing.custom.CustomFontTextView;

public class AddNewAddress_ViewBinding implements Unbinder {
  /**
   * The screen whose fields are filled in. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private AddNewAddress target;

  /**
   * Kept only so unbind can remove the click listener from the add button.
   */
  private View btnAddNewAddressView;

  /**
   * Kept only so unbind can remove the click listener from the info image.
   */
  private View ivShowinfoView;

  @UiThread
  public AddNewAddress_ViewBinding(AddNewAddress target) {
    // Uses the decor view as the root, so every bound id must exist somewhere in the activity's
    // window once its content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewAddress_ViewBinding(final AddNewAddress target, View source) {
    this.target = target;

    View view;
    // The untyped lookup is used here because the raw View is needed twice: for the cast field and
    // to attach the listener. The quoted description names both the field and the method, so an
    // error about a missing id points at both.
    view = Utils.findRequiredView(source, R.id.btn_add_new_address, "field 'btnAddNewAddress' and method 'onViewClicked'");
    target.btnAddNewAddress = Utils.castView(view, R.id.btn_add_new_address, "field 'btnAddNewAddress'", CustomFontButton.class);
    btnAddNewAddressView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each typed lookup finds the view and casts it in one call. A layout whose widget type does
    // not match fails at bind time rather than later in the screen.
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    target.rbOffice = Utils.findRequiredViewAsType(source, R.id.rb_office, "field 'rbOffice'", RadioButton.class);
    target.rbOthers = Utils.findRequiredViewAsType(source, R.id.rb_others, "field 'rbOthers'", RadioButton.class);
    target.etPostalCode = Utils.findRequiredViewAsType(source, R.id.et_postal_code, "field 'etPostalCode'", CustomFontEditText.class);
    target.etPreferredLocation = Utils.findRequiredViewAsType(source, R.id.et_preferred_location, "field 'etPreferredLocation'", CustomFontEditText.class);
    target.etAddressLine1 = Utils.findRequiredViewAsType(source, R.id.et_address_line1, "field 'etAddressLine1'", CustomFontEditText.class);
    target.etAddressLine2 = Utils.findRequiredViewAsType(source, R.id.et_address_line2, "field 'etAddressLine2'", CustomFontEditText.class);
    target.etAddressLine3 = Utils.findRequiredViewAsType(source, R.id.et_address_line3, "field 'etAddressLine3'", CustomFontEditText.class);
    target.etAddressLine4 = Utils.findRequiredViewAsType(source, R.id.et_address_line4, "field 'etAddressLine4'", CustomFontEditText.class);
    target.etLocality = Utils.findRequiredViewAsType(source, R.id.et_locality, "field 'etLocality'", CustomFontEditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", CustomFontEditText.class);
    target.etCounty = Utils.findRequiredViewAsType(source, R.id.et_county, "field 'etCounty'", CustomFontEditText.class);
    target.rgAddressType = Utils.findRequiredViewAsType(source, R.id.rg_address_type, "field 'rgAddressType'", RadioGroup.class);
    target.actvPreferredLocation = Utils.findRequiredViewAsType(source, R.id.actv_preferred_location, "field 'actvPreferredLocation'", AutoCompleteTextView.class);
    target.spinnerPreferredLocation = Utils.findRequiredViewAsType(source, R.id.spinner_preferred_location, "field 'spinnerPreferredLocation'", Spinner.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    target.llWork = Utils.findRequiredViewAsType(source, R.id.ll_work, "field 'llWork'", LinearLayout.class);
    target.llOthers = Utils.findRequiredViewAsType(source, R.id.ll_others, "field 'llOthers'", LinearLayout.class);
    target.scvAddNewAddress = Utils.findRequiredViewAsType(source, R.id.scv_add_new_address, "field 'scvAddNewAddress'", ScrollView.class);
    target.llAddressType = Utils.findRequiredViewAsType(source, R.id.ll_address_type, "field 'llAddressType'", LinearLayout.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", CustomFontTextView.class);
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", CustomFontTextView.class);
    target.tvOthers = Utils.findRequiredViewAsType(source, R.id.tv_others, "field 'tvOthers'", CustomFontTextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", CustomFontEditText.class);
    target.etMobileNoumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_noumber, "field 'etMobileNoumber'", CustomFontEditText.class);
    // Same pattern as the add button: both views share onViewClicked, which receives the view that
    // was actually tapped.
    view = Utils.findRequiredView(source, R.id.iv_showinfo, "field 'ivShowinfo' and method 'onViewClicked'");
    target.ivShowinfo = Utils.castView(view, R.id.iv_showinfo, "field 'ivShowinfo'", ImageView.class);
    ivShowinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewAddress target = this.target;
    // target is cleared just below, so a second unbind always stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected even while the screen object itself
    // is still referenced.
    target.btnAddNewAddress = null;
    target.rbHome = null;
    target.rbOffice = null;
    target.rbOthers = null;
    target.etPostalCode = null;
    target.etPreferredLocation = null;
    target.etAddressLine1 = null;
    target.etAddressLine2 = null;
    target.etAddressLine3 = null;
    target.etAddressLine4 = null;
    target.etLocality = null;
    target.etCity = null;
    target.etCounty = null;
    target.rgAddressType = null;
    target.actvPreferredLocation = null;
    target.spinnerPreferredLocation = null;
    target.llHome = null;
    target.llWork = null;
    target.llOthers = null;
    target.scvAddNewAddress = null;
    target.llAddressType = null;
    target.tvHome = null;
    target.tvWork = null;
    target.tvOthers = null;
    target.etName = null;
    target.etMobileNoumber = null;
    target.ivShowinfo = null;

    // The anonymous listeners hold the target, so they are removed from the views before the view
    // references are dropped.
    btnAddNewAddressView.setOnClickListener(null);
    btnAddNewAddressView = null;
    ivShowinfoView.setOnClickListener(null);
    ivShowinfoView = null;
  }
}
