/*
 * Connects the order-status screen's fields to views in its layout and routes clicks on the cancel
 * and need-help views to the screen's onViewClicked. The constructor stores eight views in the
 * target's fields and attaches a debounced listener to the two clickable ones. unbind() clears the
 * fields and those listeners and can run only once.
 */
package com.global.ironing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.global.ironing.custom.CustomFontTextView;

public class StatusMyOrder_ViewBinding implements Unbinder {
  private StatusMyOrder target;

  /**
   * Kept so unbind() can still detach the listeners after it has nulled the target's own fields.
   */
  private View ctvCancelView;

  private View ctvNeedHelpView;

  @UiThread
  public StatusMyOrder_ViewBinding(StatusMyOrder target) {
    // Requires setContentView to have run, since lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatusMyOrder_ViewBinding(final StatusMyOrder target, View source) {
    this.target = target;

    View view;
    target.ctvOrderId = Utils.findRequiredViewAsType(source, R.id.ctv_order_id, "field 'ctvOrderId'", CustomFontTextView.class);
    target.rcvOrdersStatus = Utils.findRequiredViewAsType(source, R.id.rcv_orders_status, "field 'rcvOrdersStatus'", RecyclerView.class);
    target.ctvShippingAddr = Utils.findRequiredViewAsType(source, R.id.ctv_shipping_addr, "field 'ctvShippingAddr'", CustomFontTextView.class);
    target.ctvBillingAddr = Utils.findRequiredViewAsType(source, R.id.ctv_billing_addr, "field 'ctvBillingAddr'", CustomFontTextView.class);
    target.llOrderStatusDetails = Utils.findRequiredViewAsType(source, R.id.ll_order_status_details, "field 'llOrderStatusDetails'", LinearLayout.class);
    target.ctvOrderMobile = Utils.findRequiredViewAsType(source, R.id.ctv_order_mobile, "field 'ctvOrderMobile'", CustomFontTextView.class);
    // Throws if the id is missing from the layout; the view is then cast to the field type and
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.ctv_cancel, "field 'ctvCancel' and method 'onViewClicked'");
    target.ctvCancel = Utils.castView(view, R.id.ctv_cancel, "field 'ctvCancel'", CustomFontTextView.class);
    ctvCancelView = view;
    // Rapid repeat clicks are dropped, and both listeners call the same method, which switches on
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_need_help, "field 'ctvNeedHelp' and method 'onViewClicked'");
    target.ctvNeedHelp = Utils.castView(view, R.id.ctv_need_help, "field 'ctvNeedHelp'", CustomFontTextView.class);
    ctvNeedHelpView = view;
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
    StatusMyOrder target = this.target;
    // Nulling target first makes a second unbind throw rather than touch views that have already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctvOrderId = null;
    target.rcvOrdersStatus = null;
    target.ctvShippingAddr = null;
    target.ctvBillingAddr = null;
    target.llOrderStatusDetails = null;
    target.ctvOrderMobile = null;
    target.ctvCancel = null;
    target.ctvNeedHelp = null;

    // Detaching the listeners drops their captured reference to the activity.
    ctvCancelView.setOnClickListener(null);
    ctvCancelView = null;
    ctvNeedHelpView.setOnClickListener(null);
    ctvNeedHelpView = null;
  }
}
