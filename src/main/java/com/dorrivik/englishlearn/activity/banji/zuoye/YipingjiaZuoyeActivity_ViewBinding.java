/*
 * Binds a long list of YipingjiaZuoyeActivity's views from one root view: TextViews,
 * LinearLayouts, ImageViews, two ProgressBars, two NoScrollGridViews and a BreakTextView. Only
 * four of them are clickable: mTvRightFinish, mSure, mBofang and mBofang1. Their debounced
 * listeners all call onViewClicked(View), so the activity tells them apart by the view it is
 * handed. unbind nulls every bound activity field, then removes the four listeners, and throws if
 * it is called again.
 */
package com.dorrivik.englishlearn.activity.banji.zuoye;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.utils.BreakTextView;
import com.dorrivik.englishlearn.weight.NoScrollGridView;

public class YipingjiaZuoyeActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled by the first unbind, which is what makes a second
   * unbind throw.
   */
  private YipingjiaZuoyeActivity target;

  /**
   * The four kept views match the four listeners set below; every other view is only stored on the
   * activity.
   */
  private View tvRightFinishView;

  private View sureView;
  private View bofangView;
  private View bofang1View;

  @UiThread
  public YipingjiaZuoyeActivity_ViewBinding(YipingjiaZuoyeActivity target) {
    // The decor view is the search root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YipingjiaZuoyeActivity_ViewBinding(final YipingjiaZuoyeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if tv_right_finish is absent from the searched
    // layout, so every id bound here must be present or binding stops at the first missing one.
    view = Utils.findRequiredView(source, R.id.tv_right_finish, "field 'mTvRightFinish' and method 'onViewClicked'");
    target.mTvRightFinish = Utils.castView(view, R.id.tv_right_finish, "field 'mTvRightFinish'", TextView.class);
    tvRightFinishView = view;
    // Debounced, so taps that land before the listener re-enables itself are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGuanshu = Utils.findRequiredViewAsType(source, R.id.guanshu, "field 'mGuanshu'", TextView.class);
    // mDots is bound as a plain View, so no cast check is made for it.
    target.mDots = Utils.findRequiredView(source, R.id.dots, "field 'mDots'");
    target.mYiwancheng = Utils.findRequiredViewAsType(source, R.id.yiwancheng, "field 'mYiwancheng'", TextView.class);
    target.mZong = Utils.findRequiredViewAsType(source, R.id.zong, "field 'mZong'", TextView.class);
    target.mJifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'mJifen'", TextView.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'mTitle1'", RelativeLayout.class);
    // Type checks cover project classes too: the view at neirong must be a BreakTextView, or the
    // cast fails during binding.
    target.mNeirong = Utils.findRequiredViewAsType(source, R.id.neirong, "field 'mNeirong'", BreakTextView.class);
    target.mWenziLl = Utils.findRequiredViewAsType(source, R.id.wenzi_ll, "field 'mWenziLl'", LinearLayout.class);
    target.mYing = Utils.findRequiredViewAsType(source, R.id.ying, "field 'mYing'", ImageView.class);
    // Looked up as a View first, so the same object can take the listener and also be cast into
    // the field.
    view = Utils.findRequiredView(source, R.id.bofang, "field 'mBofang' and method 'onViewClicked'");
    target.mBofang = Utils.castView(view, R.id.bofang, "field 'mBofang'", ImageView.class);
    bofangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mShijian = Utils.findRequiredViewAsType(source, R.id.shijian, "field 'mShijian'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mYingpinLl = Utils.findRequiredViewAsType(source, R.id.yingpin_ll, "field 'mYingpinLl'", LinearLayout.class);
    target.mYinpinLl = Utils.findRequiredViewAsType(source, R.id.yinpin_ll, "field 'mYinpinLl'", LinearLayout.class);
    // Both grids are NoScrollGridView, so a plain GridView at these ids would fail the cast.
    target.mGridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridview'", NoScrollGridView.class);
    target.mTupianLl = Utils.findRequiredViewAsType(source, R.id.tupian_ll, "field 'mTupianLl'", LinearLayout.class);
    target.mYing1 = Utils.findRequiredViewAsType(source, R.id.ying1, "field 'mYing1'", ImageView.class);
    // mBofang1 follows the same steps as mBofang but keeps its own view, so unbind can detach each
    // listener separately.
    view = Utils.findRequiredView(source, R.id.bofang1, "field 'mBofang1' and method 'onViewClicked'");
    target.mBofang1 = Utils.castView(view, R.id.bofang1, "field 'mBofang1'", ImageView.class);
    bofang1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mShijian1 = Utils.findRequiredViewAsType(source, R.id.shijian1, "field 'mShijian1'", TextView.class);
    target.mProgress1 = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'mProgress1'", ProgressBar.class);
    target.mYingpinLl1 = Utils.findRequiredViewAsType(source, R.id.yingpin_ll1, "field 'mYingpinLl1'", LinearLayout.class);
    target.mLuyinLl = Utils.findRequiredViewAsType(source, R.id.luyin_ll, "field 'mLuyinLl'", LinearLayout.class);
    target.mGridview1 = Utils.findRequiredViewAsType(source, R.id.gridview1, "field 'mGridview1'", NoScrollGridView.class);
    target.mTijiaotupianLl = Utils.findRequiredViewAsType(source, R.id.tijiaotupian_ll, "field 'mTijiaotupianLl'", LinearLayout.class);
    target.mFenshu = Utils.findRequiredViewAsType(source, R.id.fenshu, "field 'mFenshu'", TextView.class);
    target.mPingjia = Utils.findRequiredViewAsType(source, R.id.pingjia, "field 'mPingjia'", TextView.class);
    // This is the last required lookup. If an earlier one throws, the activity keeps only the
    // fields assigned before it.
    target.mPinyuLl = Utils.findRequiredViewAsType(source, R.id.pinyu_ll, "field 'mPinyuLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YipingjiaZuoyeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above rejects any later call.
    this.target = null;

    // Fields are nulled in binding order, non-clickable ones included, so the activity keeps no
    // reference to any bound view.
    target.mTvRightFinish = null;
    target.mSure = null;
    target.mGuanshu = null;
    target.mDots = null;
    target.mYiwancheng = null;
    target.mZong = null;
    target.mJifen = null;
    target.mTitle1 = null;
    target.mNeirong = null;
    target.mWenziLl = null;
    target.mYing = null;
    target.mBofang = null;
    target.mShijian = null;
    target.mProgress = null;
    target.mYingpinLl = null;
    target.mYinpinLl = null;
    target.mGridview = null;
    target.mTupianLl = null;
    target.mYing1 = null;
    target.mBofang1 = null;
    target.mShijian1 = null;
    target.mProgress1 = null;
    target.mYingpinLl1 = null;
    target.mLuyinLl = null;
    target.mGridview1 = null;
    target.mTijiaotupianLl = null;
    target.mFenshu = null;
    target.mPingjia = null;
    target.mPinyuLl = null;

    // Listeners are removed through the kept views, which are still available even though the
    // matching activity fields were just nulled.
    tvRightFinishView.setOnClickListener(null);
    tvRightFinishView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    bofangView.setOnClickListener(null);
    bofangView = null;
    bofang1View.setOnClickListener(null);
    bofang1View = null;
  }
}
