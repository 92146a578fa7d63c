/*
 * Looks up every bound view of EditAddress in the given root and assigns it to the matching field.
 * It throws with the quoted field or method text if an id is missing or a view is not of the
 * stated type. Five views also get click listeners, and each is kept in a field of this class so
 * unbind() can detach its listener later. Clicks go through DebouncingOnClickListener, which
 * ignores a click that comes too soon after the previous one, so a double tap does not run the
 * handlers twice. unbind() may run only once; after it, neither the activity nor the clicked views
 * hold references through this object.
 */
package com.global.ironing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.global.ironing.custom.CustomAutoCompleteView;
import com.global.ironing.custom.CustomFontButton;
import com.global.ironing.custom.CustomFontEditText;
import com.global.ironing.custom.CustomFontTextView;

/**
 * Binds EditAddress's view fields and its clicks. The three numeric ids are used as they stand in
 * EditAddress's @OnClick.
 */
public class EditAddress_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); the null check there uses this to reject a second call.
   */
  private EditAddress target;

  /**
   * Kept so unbind() can remove the listener, which captures the activity.
   */
  private View btnUpdateAddressView;

  /**
   * Holds the view found by this numeric id so that unbind() can clear its listener.
   */
  private View view2131230969;

  private View view2131230972;

  private View view2131230968;

  /**
   * Same view as the ivShowinfo field, held here only so its click listener can be cleared.
   */
  private View view2131231046;

  @UiThread
  public EditAddress_ViewBinding(EditAddress target) {
    // Searches the whole window from its decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddress_ViewBinding(final EditAddress target, View source) {
    this.target = target;

    // Reused for each view that is both looked up and given a listener.
    View view;
    target.scvAddNewAddress = Utils.findRequiredViewAsType(source, R.id.scv_add_new_address, "field 'scvAddNewAddress'", ScrollView.class);
    target.etPostalCode = Utils.findRequiredViewAsType(source, R.id.et_postal_code, "field 'etPostalCode'", CustomFontEditText.class);
    target.etAddressLine1 = Utils.findRequiredViewAsType(source, R.id.et_address_line1, "field 'etAddressLine1'", CustomFontEditText.class);
    target.etAddressLine2 = Utils.findRequiredViewAsType(source, R.id.et_address_line2, "field 'etAddressLine2'", CustomFontEditText.class);
    target.etAddressLine3 = Utils.findRequiredViewAsType(source, R.id.et_address_line3, "field 'etAddressLine3'", CustomFontEditText.class);
    target.etAddressLine4 = Utils.findRequiredViewAsType(source, R.id.et_address_line4, "field 'etAddressLine4'", CustomFontEditText.class);
    target.etLocality = Utils.findRequiredViewAsType(source, R.id.et_locality, "field 'etLocality'", CustomFontEditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", CustomFontEditText.class);
    target.etCounty = Utils.findRequiredViewAsType(source, R.id.et_county, "field 'etCounty'", CustomFontEditText.class);
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    target.rbOffice = Utils.findRequiredViewAsType(source, R.id.rb_office, "field 'rbOffice'", RadioButton.class);
    target.rbOthers = Utils.findRequiredViewAsType(source, R.id.rb_others, "field 'rbOthers'", RadioButton.class);
    target.rgAddressType = Utils.findRequiredViewAsType(source, R.id.rg_address_type, "field 'rgAddressType'", RadioGroup.class);
    // Looked up untyped first, so the same view can be cast for the field and also given the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_update_address, "field 'btnUpdateAddress' and methods 'onViewClicked' and 'onViewClicked'");
    // castView throws if the view is not a CustomFontButton.
    target.btnUpdateAddress = Utils.castView(view, R.id.btn_update_address, "field 'btnUpdateAddress'", CustomFontButton.class);
    btnUpdateAddressView = view;
    // Both onViewClicked methods are bound to this button; they run in declaration order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
        target.onViewClicked();
      }
    });
    target.actvPreferredLocation = Utils.findRequiredViewAsType(source, R.id.actv_preferred_location, "field 'actvPreferredLocation'", CustomAutoCompleteView.class);
    target.etMobileNoumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_noumber, "field 'etMobileNoumber'", CustomFontEditText.class);
    target.ivShowinfo = Utils.findRequiredViewAsType(source, R.id.iv_showinfo, "field 'ivShowinfo'", ImageView.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    target.llWork = Utils.findRequiredViewAsType(source, R.id.ll_work, "field 'llWork'", LinearLayout.class);
    target.llOthers = Utils.findRequiredViewAsType(source, R.id.ll_others, "field 'llOthers'", LinearLayout.class);
    target.tvOthers = Utils.findRequiredViewAsType(source, R.id.tv_others, "field 'tvOthers'", CustomFontTextView.class);
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", CustomFontTextView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", CustomFontTextView.class);
    target.spinnerPreferredLocation = Utils.findRequiredViewAsType(source, R.id.spinner_preferred_location, "field 'spinnerPreferredLocation'", Spinner.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", CustomFontEditText.class);
    target.etPhoneNumberCode = Utils.findRequiredViewAsType(source, R.id.et_phone_number_code, "field 'etPhoneNumberCode'", CustomFontEditText.class);
    target.llAddressType = Utils.findRequiredViewAsType(source, R.id.ll_address_type, "field 'llAddressType'", LinearLayout.class);
    // Found by number rather than by an R.id constant; this view is not stored on EditAddress,
    // only here for its listener.
    view = Utils.findRequiredView(source, 2131230969, "method 'onViewClicked'");
    view2131230969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131230972, "method 'onViewClicked'");
    view2131230972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131230968, "method 'onViewClicked'");
    view2131230968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Finds the same view already bound to ivShowinfo, this time only to attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_showinfo, "method 'onViewClicked'");
    view2131231046 = view;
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
    EditAddress target = this.target;
    // On a second call the view fields below would already be null; this check turns that into a
    // clear error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references; any use of them after
    // unbind() fails with a NullPointerException.
    target.scvAddNewAddress = null;
    target.etPostalCode = null;
    target.etAddressLine1 = null;
    target.etAddressLine2 = null;
    target.etAddressLine3 = null;
    target.etAddressLine4 = null;
    target.etLocality = null;
    target.etCity = null;
    target.etCounty = null;
    target.rbHome = null;
    target.rbOffice = null;
    target.rbOthers = null;
    target.rgAddressType = null;
    target.btnUpdateAddress = null;
    target.actvPreferredLocation = null;
    target.etMobileNoumber = null;
    target.ivShowinfo = null;
    target.llHome = null;
    target.llWork = null;
    target.llOthers = null;
    target.tvOthers = null;
    target.tvWork = null;
    target.tvHome = null;
    target.spinnerPreferredLocation = null;
    target.etName = null;
    target.etPhoneNumberCode = null;
    target.llAddressType = null;

    // Removing each listener breaks the link from the view back to the activity captured inside
    // the listener.
    btnUpdateAddressView.setOnClickListener(null);
    btnUpdateAddressView = null;
    view2131230969.setOnClickListener(null);
    view2131230969 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
    view2131230968.setOnClickListener(null);
    view2131230968 = null;
    view2131231046.setOnClickListener(null);
    view2131231046 = null;
  }
}
