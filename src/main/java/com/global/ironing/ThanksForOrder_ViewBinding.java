/*
 * Connects ThanksForOrder's annotated view fields to views found by id in the inflated layout and
 * sends clicks on the track and back-to-home views to onViewClicked. The constructor fills the
 * fields and attaches the listeners; unbind reverses both and may run only once.
 */
package com.global.ironing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.global.ironing.custom.CustomFontButton;
import com.global.ironing.custom.CustomFontTextView;

public class ThanksForOrder_ViewBinding implements Unbinder {
  private ThanksForOrder target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View view2131230797;

  private View view2131230849;

  @UiThread
  public ThanksForOrder_ViewBinding(final ThanksForOrder target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws an exception whose message names the field.
    target.ivTickImg = Utils.findRequiredViewAsType(source, R.id.iv_tick_img, "field 'ivTickImg'", ImageView.class);
    target.ctvOrderNo = Utils.findRequiredViewAsType(source, R.id.ctv_order_no, "field 'ctvOrderNo'", CustomFontTextView.class);
    target.llContentPanel = Utils.findRequiredViewAsType(source, R.id.ll_content_panel, "field 'llContentPanel'", LinearLayout.class);
    // The view is looked up once, cast for the field, and the raw reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_track_my_order, "field 'btnTrackMyOrder' and method 'onViewClicked'");
    target.btnTrackMyOrder = Utils.castView(view, R.id.btn_track_my_order, "field 'btnTrackMyOrder'", CustomFontButton.class);
    view2131230797 = view;
    // A debounced listener: after one click, further clicks on any debounced view are ignored
    // until the main thread re-enables them, so a fast double tap posts only one delayed launch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cfv_back_to_home, "field 'cfvBackToHome' and method 'onViewClicked'");
    target.cfvBackToHome = Utils.castView(view, R.id.cfv_back_to_home, "field 'cfvBackToHome'", CustomFontTextView.class);
    view2131230849 = view;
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
    ThanksForOrder target = this.target;
    // Clearing target first means a second call finds null and throws instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTickImg = null;
    target.ctvOrderNo = null;
    target.llContentPanel = null;
    target.btnTrackMyOrder = null;
    target.cfvBackToHome = null;

    // Detaching the listeners stops clicks on a view that outlives the binding from calling back
    // into the fragment.
    view2131230797.setOnClickListener(null);
    view2131230797 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
  }
}
