/*
 * Attaches MyFragment to its layout. Twelve views are found by id and written into the fragment's
 * fields, and ten of them get a debounced click listener that forwards the clicked view to
 * onViewClicked. The binding keeps its own copy of those ten views so unbind can remove the
 * listeners after clearing the fragment's fields. The constructor must run on the UI thread after
 * inflation, and unbind must run once; the stored target doubles as the flag that detects a second
 * call.
 */
package com.dorrivik.englishlearn.fragment;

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

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind.
   */
  private MyFragment target;

  /**
   * Private copies of the clickable views. mRl and mContainer have none because they receive no
   * listener.
   */
  private View headImageView;

  private View nameView;

  private View tiaobanRlView;

  private View dingkedanRlView;

  private View shangchengRlView;

  private View jifenRlView;

  private View dituRlView;

  private View kefuRlView;

  private View settingImageView;

  private View yaoqingRlView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.headImage, "field 'mHeadImage' and method 'onViewClicked'");
    // mHeadImage is cast to RoundImageView, so the layout must use that widget at this id or the
    // cast check fails.
    target.mHeadImage = Utils.castView(view, R.id.headImage, "field 'mHeadImage'", RoundImageView.class);
    headImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The head image and the name forward to the same handler, so the fragment tells them
        // apart only by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field 'mName' and method 'onViewClicked'");
    target.mName = Utils.castView(view, R.id.name, "field 'mName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRl is bound for display only: it is found and cast in one step and gets no listener.
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tiaoban_rl, "field 'mTiaobanRl' and method 'onViewClicked'");
    target.mTiaobanRl = Utils.castView(view, R.id.tiaoban_rl, "field 'mTiaobanRl'", RelativeLayout.class);
    tiaobanRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dingkedan_rl, "field 'mDingkedanRl' and method 'onViewClicked'");
    target.mDingkedanRl = Utils.castView(view, R.id.dingkedan_rl, "field 'mDingkedanRl'", RelativeLayout.class);
    dingkedanRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangcheng_rl, "field 'mShangchengRl' and method 'onViewClicked'");
    target.mShangchengRl = Utils.castView(view, R.id.shangcheng_rl, "field 'mShangchengRl'", RelativeLayout.class);
    shangchengRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen_rl, "field 'mJifenRl' and method 'onViewClicked'");
    target.mJifenRl = Utils.castView(view, R.id.jifen_rl, "field 'mJifenRl'", RelativeLayout.class);
    jifenRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ditu_rl, "field 'mDituRl' and method 'onViewClicked'");
    target.mDituRl = Utils.castView(view, R.id.ditu_rl, "field 'mDituRl'", RelativeLayout.class);
    dituRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_rl, "field 'mKefuRl' and method 'onViewClicked'");
    target.mKefuRl = Utils.castView(view, R.id.kefu_rl, "field 'mKefuRl'", RelativeLayout.class);
    kefuRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_image, "field 'mSettingImage' and method 'onViewClicked'");
    // The setting image is an ImageView, unlike the RelativeLayout rows, yet it shares the same
    // click routing.
    target.mSettingImage = Utils.castView(view, R.id.setting_image, "field 'mSettingImage'", ImageView.class);
    settingImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mContainer likewise has no listener, so it has no saved copy for unbind.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.yaoqing_rl, "field 'mYaoqingRl' and method 'onViewClicked'");
    target.mYaoqingRl = Utils.castView(view, R.id.yaoqing_rl, "field 'mYaoqingRl'", RelativeLayout.class);
    yaoqingRlView = view;
    // The debounced listener drops a repeat click that comes before the previous one has been
    // handled.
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
    MyFragment target = this.target;
    // Throws IllegalStateException on a second call, because the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fragment fields are cleared, including the two that never had listeners.
    target.mHeadImage = null;
    target.mName = null;
    target.mRl = null;
    target.mTiaobanRl = null;
    target.mDingkedanRl = null;
    target.mShangchengRl = null;
    target.mJifenRl = null;
    target.mDituRl = null;
    target.mKefuRl = null;
    target.mSettingImage = null;
    target.mContainer = null;
    target.mYaoqingRl = null;

    // Listener removal must go through the saved views, because the fragment fields are already
    // null. This also drops each listener's reference to the fragment from its view.
    headImageView.setOnClickListener(null);
    headImageView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    tiaobanRlView.setOnClickListener(null);
    tiaobanRlView = null;
    dingkedanRlView.setOnClickListener(null);
    dingkedanRlView = null;
    shangchengRlView.setOnClickListener(null);
    shangchengRlView = null;
    jifenRlView.setOnClickListener(null);
    jifenRlView = null;
    dituRlView.setOnClickListener(null);
    dituRlView = null;
    kefuRlView.setOnClickListener(null);
    kefuRlView = null;
    settingImageView.setOnClickListener(null);
    settingImageView = null;
    yaoqingRlView.setOnClickListener(null);
    yaoqingRlView = null;
  }
}
