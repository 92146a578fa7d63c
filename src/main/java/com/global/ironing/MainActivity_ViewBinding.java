/*
 * Looks up the price texts, continue button, count badge, bottom bar and chat views in the given
 * root and assigns them to MainActivity's fields. It throws if an id is missing or a view has the
 * wrong type. Only the chat button gets a listener, and its view is kept here so unbind() can
 * detach it.
 */
package com.global.ironing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MainActivity's bottom bar and chat views, and the chat button's click.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View fabChatView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With the decor view as the root, the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.titlePrice = Utils.findRequiredViewAsType(source, R.id.title_price, "field 'titlePrice'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", Button.class);
    // Fetched once untyped, so the same view serves both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.fab_chat, "field 'fabChat' and method 'onViewClicked'");
    target.fabChat = Utils.castView(view, R.id.fab_chat, "field 'fabChat'", FloatingActionButton.class);
    fabChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.ivCount = Utils.findRequiredViewAsType(source, R.id.iv_count, "field 'ivCount'", TextView.class);
    target.llBottomContinue = Utils.findRequiredViewAsType(source, R.id.ll_bottom_continue, "field 'llBottomContinue'", LinearLayout.class);
    target.chatBadgeTv = Utils.findRequiredViewAsType(source, R.id.chat_badge, "field 'chatBadgeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Rejects a second unbind(), whose listener clearing would otherwise hit a null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlePrice = null;
    target.totalPrice = null;
    target.btnContinue = null;
    target.fabChat = null;
    target.ivCount = null;
    target.llBottomContinue = null;
    target.chatBadgeTv = null;

    // Clearing the listener stops the button from keeping the activity reachable after unbind().
    fabChatView.setOnClickListener(null);
    fabChatView = null;
  }
}
