/*
 * Connects WearCollections' four view fields to views found by id in the inflated layout, and
 * clears them again. The constructor assigns each field, and findRequiredViewAsType fails if an id
 * is missing or the view has another type. unbind nulls the fields and can run only once for each
 * binding.
 */
package com.global.ironing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.global.ironing.custom.CustomFontEditText;

public class WearCollections_ViewBinding implements Unbinder {
  private WearCollections target;

  @UiThread
  public WearCollections_ViewBinding(WearCollections target, View source) {
    this.target = target;

    target.rcWearCollections = Utils.findRequiredViewAsType(source, R.id.rc_wear_collections, "field 'rcWearCollections'", RecyclerView.class);
    target.explvWears = Utils.findRequiredViewAsType(source, R.id.explv_wears, "field 'explvWears'", ExpandableListView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", RelativeLayout.class);
    target.etSearchFields = Utils.findRequiredViewAsType(source, R.id.et_search_fields, "field 'etSearchFields'", CustomFontEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WearCollections target = this.target;
    // The target reference is the guard: it is cleared just below, so a second unbind finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcWearCollections = null;
    target.explvWears = null;
    target.llParent = null;
    target.etSearchFields = null;
  }
}
