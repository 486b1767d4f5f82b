/*
 * Binds ShangchengDetailActivity's display views by id: a Banner, three text views, a description
 * text view and a WebView. Only the pay view is clickable, and it calls the no-argument
 * target.onViewClicked(). The layout must already be set, and unbind() clears seven fields and one
 * listener once.
 */
package com.dorrivik.englishlearn.activity.my.shangcheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;
import com.youth.banner.Banner;

public class ShangchengDetailActivity_ViewBinding implements Unbinder {
  private ShangchengDetailActivity target;

  /**
   * Kept so unbind() can remove the pay listener after target.mPay is null.
   */
  private View payView;

  @UiThread
  public ShangchengDetailActivity_ViewBinding(ShangchengDetailActivity target) {
    // The decor view is the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShangchengDetailActivity_ViewBinding(final ShangchengDetailActivity target, View source) {
    this.target = target;

    View view;
    // Banner comes from the com.youth.banner library; the lookup only checks that the view under
    // the id banner is of that class.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.tv_store = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tv_store'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'mPay' and method 'onViewClicked'");
    target.mPay = Utils.castView(view, R.id.pay, "field 'mPay'", TextView.class);
    payView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs the re-enable step posted by the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Since pay is the only clickable view, the handler takes no argument and the tapped view
        // is not passed on.
        target.onViewClicked();
      }
    });
    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'mDesTv'", TextView.class);
    // The WebView is bound only; this file does not load any content into it.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangchengDetailActivity target = this.target;
    // target is cleared on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mTvName = null;
    target.mMoney = null;
    target.tv_store = null;
    target.mPay = null;
    target.mDesTv = null;
    target.mWebView = null;

    // Removing the listener releases the anonymous class that captured target.
    payView.setOnClickListener(null);
    payView = null;
  }
}
