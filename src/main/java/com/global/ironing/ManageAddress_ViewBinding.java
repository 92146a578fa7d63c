/*
 * Fills ManageAddress's RecyclerView field from the view with id rcv_list_user_address and clears
 * it again on unbind. ButterKnife.bind in the activity's onCreate creates this binding.
 */
package com.global.ironing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ManageAddress_ViewBinding implements Unbinder {
  private ManageAddress target;

  @UiThread
  public ManageAddress_ViewBinding(ManageAddress target) {
    // Looks views up from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageAddress_ViewBinding(ManageAddress target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView.
    target.rcvListUserAddress = Utils.findRequiredViewAsType(source, R.id.rcv_list_user_address, "field 'rcvListUserAddress'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageAddress target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvListUserAddress = null;
  }
}
