/*
 * Butter Knife binding for DCCategory. It looks up the list and the back and next buttons by id in
 * the inflated layout, assigns them to the fragment's fields, and sends clicks on both buttons to
 * onViewClicked, which tells them apart by id. unbind undoes this once, and a second call throws.
 */
package com.global.ironing.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.global.ironing.R;

public class DCCategory_ViewBinding implements Unbinder {
  private DCCategory target;

  private View btnBackView;

  private View btnNextView;

  @UiThread
  public DCCategory_ViewBinding(final DCCategory target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here with a message naming the field, so the layout
    // and the field types must match.
    target.rcWearCollections = Utils.findRequiredViewAsType(source, R.id.rc_wear_collections, "field 'rcWearCollections'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    // Debounced, so a rapid second tap on back is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DCCategory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcWearCollections = null;
    target.btnBack = null;
    target.btnNext = null;

    // Removing the listeners stops the views from keeping the fragment reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
