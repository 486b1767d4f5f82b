/*
 * Wires a PayActivity to its layout: the constructor looks up each required view by id under a
 * root view, casts it and stores it in the activity's field. It also hooks three views (sure_tv,
 * weixin_rl, zhifubao_rl) to the activity's shared onViewClicked(View) handler. Those three views
 * are kept here as well, so unbind can detach their listeners later. unbind reverses the work
 * once: it clears the activity fields and listeners and drops the target, so a second call fails.
 */
package com.dorrivik.englishlearn.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.weight.RoundImageView;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. The constructor sets it and unbind nulls it, and unbind uses that null
   * to detect a repeated call.
   */
  private PayActivity target;

  /**
   * The clickable views are held separately because unbind nulls the activity's fields before it
   * removes their listeners.
   */
  private View sureTvView;

  private View weixinRlView;

  private View zhifubaoRlView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method if the id is
    // absent, so a layout without sure_tv fails at bind time rather than later through a null
    // field.
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'mSureTv' and method 'onViewClicked'");
    // castView checks the type and throws, again with the description, if the view is not a
    // TextView.
    target.mSureTv = Utils.castView(view, R.id.sure_tv, "field 'mSureTv'", TextView.class);
    sureTvView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap reaches onViewClicked once. The view is passed through so the handler can
    // tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views below that have no click handler are fetched and cast in one call. Any missing or
    // wrongly typed one aborts the whole bind.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mBiaoqianTv = Utils.findRequiredViewAsType(source, R.id.biaoqian_tv, "field 'mBiaoqianTv'", TextView.class);
    target.mBiaoqianRl = Utils.findRequiredViewAsType(source, R.id.biaoqian_rl, "field 'mBiaoqianRl'", RelativeLayout.class);
    target.mWeekTv = Utils.findRequiredViewAsType(source, R.id.weekTv, "field 'mWeekTv'", TextView.class);
    target.mTimeTv0 = Utils.findRequiredViewAsType(source, R.id.timeTv0, "field 'mTimeTv0'", TextView.class);
    target.mA = Utils.findRequiredViewAsType(source, R.id.a, "field 'mA'", LinearLayout.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'mAddressTv'", TextView.class);
    target.mB = Utils.findRequiredViewAsType(source, R.id.b, "field 'mB'", LinearLayout.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'mTimeTv'", TextView.class);
    target.mIcon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'mIcon1'", RoundImageView.class);
    target.mName1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'mName1'", TextView.class);
    target.mC = Utils.findRequiredViewAsType(source, R.id.c, "field 'mC'", LinearLayout.class);
    target.mIcon2 = Utils.findRequiredViewAsType(source, R.id.icon2, "field 'mIcon2'", RoundImageView.class);
    target.mName2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'mName2'", TextView.class);
    target.mD = Utils.findRequiredViewAsType(source, R.id.d, "field 'mD'", LinearLayout.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'mPriceTv'", TextView.class);
    target.mKe = Utils.findRequiredViewAsType(source, R.id.ke, "field 'mKe'", RelativeLayout.class);
    target.mT = Utils.findRequiredViewAsType(source, R.id.t, "field 'mT'", TextView.class);
    target.mW = Utils.findRequiredViewAsType(source, R.id.w, "field 'mW'", ImageView.class);
    target.mWeixinImage = Utils.findRequiredViewAsType(source, R.id.weixin_image, "field 'mWeixinImage'", ImageView.class);
    // Same lookup, cast and click wiring as sure_tv; all three clickable views route to the one
    // handler.
    view = Utils.findRequiredView(source, R.id.weixin_rl, "field 'mWeixinRl' and method 'onViewClicked'");
    target.mWeixinRl = Utils.castView(view, R.id.weixin_rl, "field 'mWeixinRl'", RelativeLayout.class);
    weixinRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mZ = Utils.findRequiredViewAsType(source, R.id.z, "field 'mZ'", ImageView.class);
    target.mZhifubaoImage = Utils.findRequiredViewAsType(source, R.id.zhifubao_image, "field 'mZhifubaoImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zhifubao_rl, "field 'mZhifubaoRl' and method 'onViewClicked'");
    target.mZhifubaoRl = Utils.castView(view, R.id.zhifubao_rl, "field 'mZhifubaoRl'", RelativeLayout.class);
    zhifubaoRlView = view;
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
    PayActivity target = this.target;
    // This guard makes unbind one-shot: target is cleared just below, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references means the activity no longer points at views of a layout that is
    // being torn down.
    target.mSureTv = null;
    target.mTitleTv = null;
    target.mBiaoqianTv = null;
    target.mBiaoqianRl = null;
    target.mWeekTv = null;
    target.mTimeTv0 = null;
    target.mA = null;
    target.mAddressTv = null;
    target.mB = null;
    target.mTimeTv = null;
    target.mIcon1 = null;
    target.mName1 = null;
    target.mC = null;
    target.mIcon2 = null;
    target.mName2 = null;
    target.mD = null;
    target.mPriceTv = null;
    target.mKe = null;
    target.mT = null;
    target.mW = null;
    target.mWeixinImage = null;
    target.mWeixinRl = null;
    target.mZ = null;
    target.mZhifubaoImage = null;
    target.mZhifubaoRl = null;

    // Listeners are removed through the kept references because each anonymous listener captures
    // the activity; without this the views would keep the activity reachable.
    sureTvView.setOnClickListener(null);
    sureTvView = null;
    weixinRlView.setOnClickListener(null);
    weixinRlView = null;
    zhifubaoRlView.setOnClickListener(null);
    zhifubaoRlView = null;
  }
}
