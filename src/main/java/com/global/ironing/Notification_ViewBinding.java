/*
 * Fills Notification's list field and swipe-refresh field from their layout views by id, and sets
 * both back to null on unbind. The constructor and unbind must be called on the UI thread, and
 * unbind may succeed only once.
 */
package com.global.ironing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Notification_ViewBinding implements Unbinder {
  private Notification target;

  @UiThread
  public Notification_ViewBinding(Notification target) {
    // Uses the window's decor view as the root, so the activity's layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Notification_ViewBinding(Notification target, View source) {
    this.target = target;

    target.rcvNotification = Utils.findRequiredViewAsType(source, R.id.rcv_notification, "field 'rcvNotification'", RecyclerView.class);
    // Each required lookup throws if the id is absent or the view has another type.
    target.srlRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_refresh_view, "field 'srlRefreshView'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Notification target = this.target;
    // Clearing target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvNotification = null;
    target.srlRefreshView = null;
  }
}
