/*
 * Looks up the web view and title view in the given root and stores them in AboutUs's fields,
 * throwing if either id is missing or of the wrong type; unbind() nulls both fields and throws on
 * a second call.
 */
package com.global.ironing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.global.ironing.custom.CustomFontTextView;

/**
 * Binds AboutUs's web view and title.
 */
public class AboutUs_ViewBinding implements Unbinder {
  private AboutUs target;

  @UiThread
  public AboutUs_ViewBinding(AboutUs target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUs_ViewBinding(AboutUs target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.ctvAboutUs = Utils.findRequiredViewAsType(source, R.id.ctv_about_us, "field 'ctvAboutUs'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.ctvAboutUs = null;
  }
}
