/*
 * Butter Knife binding for `ChuangGuanXiangqingActivity`: it looks up required views under a
 * source view, assigns them to the activity's fields and routes taps on `R.id.sure` to
 * `onViewClicked` through a debouncing listener. The constructor must run after the layout is set,
 * and `unbind` undoes everything once, clearing the fields and detaching the click listener.
 */
package com.dorrivik.englishlearn.activity.banji.chuangguan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;

public class ChuangGuanXiangqingActivity_ViewBinding implements Unbinder {
  private ChuangGuanXiangqingActivity target;

  /**
   * Kept so that `unbind` can detach the click listener after the activity's fields are cleared.
   */
  private View sureView;

  @UiThread
  public ChuangGuanXiangqingActivity_ViewBinding(ChuangGuanXiangqingActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChuangGuanXiangqingActivity_ViewBinding(final ChuangGuanXiangqingActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view fails immediately, and the message names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    sureView = view;
    // The debouncing listener suppresses rapid repeated taps, so `onViewClicked` is not run twice
    // by one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mGuanshu = Utils.findRequiredViewAsType(source, R.id.guanshu, "field 'mGuanshu'", TextView.class);
    target.mDots = Utils.findRequiredView(source, R.id.dots, "field 'mDots'");
    target.mYiwancheng = Utils.findRequiredViewAsType(source, R.id.yiwancheng, "field 'mYiwancheng'", TextView.class);
    target.mZong = Utils.findRequiredViewAsType(source, R.id.zong, "field 'mZong'", TextView.class);
    target.mJifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'mJifen'", TextView.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'mTitle1'", RelativeLayout.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChuangGuanXiangqingActivity target = this.target;
    // Guards against a second `unbind`; the nulled `target` is what marks the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSure = null;
    target.mGuanshu = null;
    target.mDots = null;
    target.mYiwancheng = null;
    target.mZong = null;
    target.mJifen = null;
    target.mTitle1 = null;
    target.mLl = null;

    // Removes the listener whose anonymous class captures `target`, so the view no longer holds
    // the activity.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
