/*
 * Binds the checkout screen's views from the given root view into about forty fields of a
 * PlaceOrder instance; a missing view or one of the wrong type throws at bind time. Five views get
 * click handling: the two change-address buttons, the coupon apply button, the close icon and the
 * view-all-offers text. Each one is wrapped in Butter Knife's DebouncingOnClickListener, which
 * drops a click that arrives while another is still being handled. Four of them forward the
 * clicked view to onViewClicked(View) so the handler can switch on its id. The offers text calls
 * the no-argument onViewClicked instead. unbind can run only once; it nulls every bound field and
 * clears all five listeners.
 */
package com.global.ironing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.global.ironing.custom.CustomFontButton;
import com.global.ironing.custom.CustomFontEditText;
import com.global.ironing.custom.CustomFontTextView;

public class PlaceOrder_ViewBinding implements Unbinder {
  private PlaceOrder target;

  /**
   * Each of these five fields keeps one clickable view so unbind can remove its listener; they are
   * set in the constructor as each listener is attached.
   */
  private View view2131230788;

  private View view2131230780;

  private View view2131230786;

  private View view2131230848;

  private View view2131231027;

  @UiThread
  public PlaceOrder_ViewBinding(final PlaceOrder target, View source) {
    this.target = target;

    View view;
    target.cftvAddressTitle = Utils.findRequiredViewAsType(source, R.id.cftv_address_title, "field 'cftvAddressTitle'", CustomFontTextView.class);
    target.ivAddressType = Utils.findRequiredViewAsType(source, R.id.iv_address_type, "field 'ivAddressType'", ImageView.class);
    target.ctvUserName = Utils.findRequiredViewAsType(source, R.id.ctv_user_name, "field 'ctvUserName'", CustomFontTextView.class);
    target.ctvFullAddress = Utils.findRequiredViewAsType(source, R.id.ctv_full_address, "field 'ctvFullAddress'", CustomFontTextView.class);
    target.ctvMobileNumber = Utils.findRequiredViewAsType(source, R.id.ctv_mobile_number, "field 'ctvMobileNumber'", CustomFontTextView.class);
    target.cbSameDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.cb_same_delivery_address, "field 'cbSameDeliveryAddress'", CheckBox.class);
    target.ivDeliveryAddressType = Utils.findRequiredViewAsType(source, R.id.iv_delivery_address_type, "field 'ivDeliveryAddressType'", ImageView.class);
    target.ctvDeliveryUserName = Utils.findRequiredViewAsType(source, R.id.ctv_delivery_user_name, "field 'ctvDeliveryUserName'", CustomFontTextView.class);
    target.ctvDeliveryFullAddress = Utils.findRequiredViewAsType(source, R.id.ctv_delivery_full_address, "field 'ctvDeliveryFullAddress'", CustomFontTextView.class);
    target.ctvDeliveryMobileNumber = Utils.findRequiredViewAsType(source, R.id.ctv_delivery_mobile_number, "field 'ctvDeliveryMobileNumber'", CustomFontTextView.class);
    // The error text names both the field and the method bound to this view, so a failed lookup
    // points at the right binding.
    view = Utils.findRequiredView(source, R.id.btn_delivery_change_edit_addr, "field 'btnDeliveryChangeEditAddr' and method 'onViewClicked'");
    target.btnDeliveryChangeEditAddr = Utils.castView(view, R.id.btn_delivery_change_edit_addr, "field 'btnDeliveryChangeEditAddr'", CustomFontButton.class);
    view2131230788 = view;
    // The anonymous listener captures the final target parameter, so clicks reach the PlaceOrder
    // instance until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.cv_delivery_address, "field 'cvDeliveryAddress'", CardView.class);
    target.llPickupDate = Utils.findRequiredViewAsType(source, R.id.ll_pickup_date, "field 'llPickupDate'", LinearLayout.class);
    target.llPickupTimeSlot = Utils.findRequiredViewAsType(source, R.id.ll_pickup_time_slot, "field 'llPickupTimeSlot'", LinearLayout.class);
    target.ctvDeliveryDateTimeTitle = Utils.findRequiredViewAsType(source, R.id.ctv_delivery_date_time_title, "field 'ctvDeliveryDateTimeTitle'", CustomFontTextView.class);
    target.llDeliveryDate = Utils.findRequiredViewAsType(source, R.id.ll_delivery_date, "field 'llDeliveryDate'", LinearLayout.class);
    target.llDeliveryTimeSlot = Utils.findRequiredViewAsType(source, R.id.ll_delivery_time_slot, "field 'llDeliveryTimeSlot'", LinearLayout.class);
    target.cvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.cv_delivery_time, "field 'cvDeliveryTime'", CardView.class);
    // The coupon-code field is an editable text field despite its tv prefix, and it is cast to
    // CustomFontEditText.
    target.tvCouponCode = Utils.findRequiredViewAsType(source, R.id.tv_coupon_code, "field 'tvCouponCode'", CustomFontEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_apply, "field 'btApply' and method 'onViewClicked'");
    target.btApply = Utils.castView(view, R.id.bt_apply, "field 'btApply'", CustomFontButton.class);
    view2131230780 = view;
    // Same onViewClicked(View) handler as the delivery button; the handler tells the buttons apart
    // by the view id it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_edit_addr, "field 'btnChangeEditAddr' and method 'onViewClicked'");
    target.btnChangeEditAddr = Utils.castView(view, R.id.btn_change_edit_addr, "field 'btnChangeEditAddr'", CustomFontButton.class);
    view2131230786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These card, wallet and cash-on-delivery views use the same ids as in the Payment binding.
    // Here they are plain lookups, and unlike there, the expiry field gets no text watcher.
    target.rbDebitCreditCards = Utils.findRequiredViewAsType(source, R.id.rb_debit_credit_cards, "field 'rbDebitCreditCards'", RadioButton.class);
    target.cetEnterCardNumber = Utils.findRequiredViewAsType(source, R.id.cet_enter_card_number, "field 'cetEnterCardNumber'", CustomFontEditText.class);
    target.cetExpiryDate = Utils.findRequiredViewAsType(source, R.id.cet_expiry_date, "field 'cetExpiryDate'", CustomFontEditText.class);
    target.cetCvv = Utils.findRequiredViewAsType(source, R.id.cet_cvv, "field 'cetCvv'", CustomFontEditText.class);
    target.llCardPanel = Utils.findRequiredViewAsType(source, R.id.ll_card_panel, "field 'llCardPanel'", LinearLayout.class);
    target.rbWallet = Utils.findRequiredViewAsType(source, R.id.rb_wallet, "field 'rbWallet'", RadioButton.class);
    target.rbCashOnDelivery = Utils.findRequiredViewAsType(source, R.id.rb_cash_on_delivery, "field 'rbCashOnDelivery'", RadioButton.class);
    target.rgCardDetails = Utils.findRequiredViewAsType(source, R.id.rg_card_details, "field 'rgCardDetails'", RadioGroup.class);
    target.ctvDeliveryTitle = Utils.findRequiredViewAsType(source, R.id.ctv_delivery_title, "field 'ctvDeliveryTitle'", CustomFontTextView.class);
    // The loading layout and checkout scroll view are bound like the other views; any switching
    // between them is done by PlaceOrder itself.
    target.llLoadingLayout = Utils.findRequiredViewAsType(source, R.id.ll_loading_layout, "field 'llLoadingLayout'", LinearLayout.class);
    target.scvCheckoutLayout = Utils.findRequiredViewAsType(source, R.id.scv_checkout_layout, "field 'scvCheckoutLayout'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.cftv_view_all_offers, "field 'cftvViewAllOffers' and method 'onViewClicked'");
    target.cftvViewAllOffers = Utils.castView(view, R.id.cftv_view_all_offers, "field 'cftvViewAllOffers'", CustomFontTextView.class);
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This one listener calls the no-argument onViewClicked, so that overload must exist on
        // PlaceOrder and receives no view to inspect.
        target.onViewClicked();
      }
    });
    target.cftvCouponApplied = Utils.findRequiredViewAsType(source, R.id.cftv_coupon_applied, "field 'cftvCouponApplied'", CustomFontTextView.class);
    target.cftvItemTotal = Utils.findRequiredViewAsType(source, R.id.cftv_item_total, "field 'cftvItemTotal'", CustomFontTextView.class);
    target.cftvItemDiscount = Utils.findRequiredViewAsType(source, R.id.cftv_item_discount, "field 'cftvItemDiscount'", CustomFontTextView.class);
    target.cftvVatPercentage = Utils.findRequiredViewAsType(source, R.id.cftv_vat_percentage, "field 'cftvVatPercentage'", CustomFontTextView.class);
    target.cftvTotalPay = Utils.findRequiredViewAsType(source, R.id.cftv_total_pay, "field 'cftvTotalPay'", CustomFontTextView.class);
    target.cftvVatCost = Utils.findRequiredViewAsType(source, R.id.cftv_vat_cost, "field 'cftvVatCost'", CustomFontTextView.class);
    target.cftvItemWithDis = Utils.findRequiredViewAsType(source, R.id.cftv_item_with_dis, "field 'cftvItemWithDis'", CustomFontTextView.class);
    // The close icon is an ImageView but is clickable through the same listener as the buttons.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131231027 = view;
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
    PlaceOrder target = this.target;
    // Running unbind a second time throws instead of acting on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first so any later call is caught by the check above.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the PlaceOrder instance keeps no
    // view references after unbinding.
    target.cftvAddressTitle = null;
    target.ivAddressType = null;
    target.ctvUserName = null;
    target.ctvFullAddress = null;
    target.ctvMobileNumber = null;
    target.cbSameDeliveryAddress = null;
    target.ivDeliveryAddressType = null;
    target.ctvDeliveryUserName = null;
    target.ctvDeliveryFullAddress = null;
    target.ctvDeliveryMobileNumber = null;
    target.btnDeliveryChangeEditAddr = null;
    target.cvDeliveryAddress = null;
    target.llPickupDate = null;
    target.llPickupTimeSlot = null;
    target.ctvDeliveryDateTimeTitle = null;
    target.llDeliveryDate = null;
    target.llDeliveryTimeSlot = null;
    target.cvDeliveryTime = null;
    target.tvCouponCode = null;
    target.btApply = null;
    target.btnChangeEditAddr = null;
    target.rbDebitCreditCards = null;
    target.cetEnterCardNumber = null;
    target.cetExpiryDate = null;
    target.cetCvv = null;
    target.llCardPanel = null;
    target.rbWallet = null;
    target.rbCashOnDelivery = null;
    target.rgCardDetails = null;
    target.ctvDeliveryTitle = null;
    target.llLoadingLayout = null;
    target.scvCheckoutLayout = null;
    target.cftvViewAllOffers = null;
    target.cftvCouponApplied = null;
    target.cftvItemTotal = null;
    target.cftvItemDiscount = null;
    target.cftvVatPercentage = null;
    target.cftvTotalPay = null;
    target.cftvVatCost = null;
    target.cftvItemWithDis = null;
    target.ivClose = null;

    // Removing each listener drops the anonymous classes that capture target; each kept view is
    // then released, so this binding holds no views.
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
    view2131231027.setOnClickListener(null);
    view2131231027 = null;
  }
}
