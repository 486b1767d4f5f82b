/*
 * Uses Butter Knife to bind WodejifenActivity's mWebView, mJifen and mJifenRl fields to views
 * found by id, and sends clicks on the jifen_rl view to target.onViewClicked(). The constructor
 * searches an existing view hierarchy, so the activity's layout must already be set. unbind()
 * undoes every assignment and may run only once.
 */
package com.dorrivik.englishlearn.activity.my.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;

public class WodejifenActivity_ViewBinding implements Unbinder {
  private WodejifenActivity target;

  /**
   * Kept so unbind() can still detach the click listener after target.mJifenRl has been set to
   * null.
   */
  private View jifenRlView;

  @UiThread
  public WodejifenActivity_ViewBinding(WodejifenActivity target) {
    // The window's decor view is the search root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WodejifenActivity_ViewBinding(final WodejifenActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mJifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'mJifen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jifen_rl, "field 'mJifenRl' and method 'onViewClicked'");
    target.mJifenRl = Utils.castView(view, R.id.jifen_rl, "field 'mJifenRl'", RelativeLayout.class);
    jifenRlView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs the re-enable step posted by the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WodejifenActivity target = this.target;
    // target is set to null on the first call, so a second unbind() fails here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mJifen = null;
    target.mJifenRl = null;

    jifenRlView.setOnClickListener(null);
    jifenRlView = null;
  }
}
