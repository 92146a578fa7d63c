/*
 * Connects ViewOrders' annotated fields to views found by id in the activity's window and sends
 * clicks on the status and track buttons to onViewClicked. The one-argument constructor uses the
 * window's decor view as the root for lookups; unbind clears every field and both listeners and
 * may run only once.
 */
package com.global.ironing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.global.ironing.custom.CustomFontButton;
import com.global.ironing.custom.CustomFontTextView;

public class ViewOrders_ViewBinding implements Unbinder {
  private ViewOrders target;

  /**
   * The two clickable views are kept only so unbind can detach their listeners.
   */
  private View view2131230796;

  private View view2131230797;

  @UiThread
  public ViewOrders_ViewBinding(ViewOrders target) {
    // The decor view is the window's top-level view, so lookups search the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewOrders_ViewBinding(final ViewOrders target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws an exception naming the field; fields bound
    // before the failure stay set.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", CustomFontTextView.class);
    target.rcvOrders = Utils.findRequiredViewAsType(source, R.id.rcv_orders, "field 'rcvOrders'", RecyclerView.class);
    target.ctvTotalCount = Utils.findRequiredViewAsType(source, R.id.ctv_total_count, "field 'ctvTotalCount'", CustomFontTextView.class);
    target.ctvPaymentType = Utils.findRequiredViewAsType(source, R.id.ctv_payment_type, "field 'ctvPaymentType'", CustomFontTextView.class);
    target.tvOrderTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_total_amount, "field 'tvOrderTotalAmount'", CustomFontTextView.class);
    // The view is looked up once, cast for the field, and the raw reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_status_my_order, "field 'btnStatusMyOrder' and method 'onViewClicked'");
    target.btnStatusMyOrder = Utils.castView(view, R.id.btn_status_my_order, "field 'btnStatusMyOrder'", CustomFontButton.class);
    view2131230796 = view;
    // A debounced listener: after a click, further clicks on any debounced view are ignored until
    // the main thread re-enables them, so a fast double tap starts StatusMyOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_track_my_order, "field 'btnTrackMyOrder' and method 'onViewClicked'");
    target.btnTrackMyOrder = Utils.castView(view, R.id.btn_track_my_order, "field 'btnTrackMyOrder'", CustomFontButton.class);
    view2131230797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining text views are plain lookups with no listeners.
    target.ctvShippingAddr = Utils.findRequiredViewAsType(source, R.id.ctv_shipping_addr, "field 'ctvShippingAddr'", CustomFontTextView.class);
    target.ctvBillingAddr = Utils.findRequiredViewAsType(source, R.id.ctv_billing_addr, "field 'ctvBillingAddr'", CustomFontTextView.class);
    target.ctvPercentage = Utils.findRequiredViewAsType(source, R.id.ctv_percentage, "field 'ctvPercentage'", CustomFontTextView.class);
    target.ctvOfferCode = Utils.findRequiredViewAsType(source, R.id.ctv_offer_code, "field 'ctvOfferCode'", CustomFontTextView.class);
    target.ctvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.ctv_discount_price, "field 'ctvDiscountPrice'", CustomFontTextView.class);
    target.ctfvVatPercentage = Utils.findRequiredViewAsType(source, R.id.ctfv_vat_percentage, "field 'ctfvVatPercentage'", CustomFontTextView.class);
    target.cftvVatPrice = Utils.findRequiredViewAsType(source, R.id.cftv_vat_price, "field 'cftvVatPrice'", CustomFontTextView.class);
    target.tvOriginalAmount = Utils.findRequiredViewAsType(source, R.id.tv_original_amount, "field 'tvOriginalAmount'", CustomFontTextView.class);
    target.ctvPrice = Utils.findRequiredViewAsType(source, R.id.ctv_price, "field 'ctvPrice'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewOrders target = this.target;
    // Clearing target first means a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvOrderId = null;
    target.rcvOrders = null;
    target.ctvTotalCount = null;
    target.ctvPaymentType = null;
    target.tvOrderTotalAmount = null;
    target.btnStatusMyOrder = null;
    target.btnTrackMyOrder = null;
    target.ctvShippingAddr = null;
    target.ctvBillingAddr = null;
    target.ctvPercentage = null;
    target.ctvOfferCode = null;
    target.ctvDiscountPrice = null;
    target.ctfvVatPercentage = null;
    target.cftvVatPrice = null;
    target.tvOriginalAmount = null;
    target.ctvPrice = null;

    // Detaching the listeners stops clicks from calling back into the activity after unbinding.
    view2131230796.setOnClickListener(null);
    view2131230796 = null;
    view2131230797.setOnClickListener(null);
    view2131230797 = null;
  }
}
