/*
 * Looks up the fragment's three views by id in the inflated layout and assigns them to its fields,
 * then clears those fields again when unbind is called. ButterKnife.bind in the fragment creates
 * it and keeps it as the fragment's Unbinder.
 */
package com.global.ironing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderCollections_ViewBinding implements Unbinder {
  private OrderCollections target;

  @UiThread
  public OrderCollections_ViewBinding(OrderCollections target, View source) {
    this.target = target;

    // A missing view or one of the wrong type throws here, naming the field in the message.
    target.explvWears = Utils.findRequiredViewAsType(source, R.id.explv_wears, "field 'explvWears'", ExpandableListView.class);
    target.rvOrderCollections = Utils.findRequiredViewAsType(source, R.id.rv_order_collections, "field 'rvOrderCollections'", RecyclerView.class);
    target.tvMinimumOrder = Utils.findRequiredViewAsType(source, R.id.tv_minimum_order, "field 'tvMinimumOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCollections target = this.target;
    // Nulling target makes a second unbind fail instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.explvWears = null;
    target.rvOrderCollections = null;
    target.tvMinimumOrder = null;
  }
}
