/*
 * Binds views from an activity layout to fields of a ZuoyeDetailActivity with Butter Knife, and
 * routes clicks on four of those views to its onViewClicked method. Binding happens once, in the
 * constructor, by looking up each view id under a root view. unbind() reverses it by clearing the
 * fields and listeners, and it may run only once per binding.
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

public class ZuoyeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(), so a null here means the bindings were already
   * cleared.
   */
  private ZuoyeDetailActivity target;

  /**
   * The four View fields keep each clickable view, so unbind() can detach its listener after the
   * target's own fields are nulled.
   */
  private View view2131297085;

  private View view2131296335;

  private View view2131296629;

  private View view2131296338;

  @UiThread
  public ZuoyeDetailActivity_ViewBinding(ZuoyeDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout,
    // not one sub-view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZuoyeDetailActivity_ViewBinding(final ZuoyeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent, and the description string names both the
    // field and the method. A layout missing this view therefore fails at bind time with a message
    // naming both uses.
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    view2131297085 = view;
    // The debouncing listener ignores a further click until the main thread has handled the
    // previous one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four clickable views call the same onViewClicked, so that method must tell them
        // apart from the view it receives.
        target.onViewClicked(clickedView);
      }
    });
    target.mGuanshu = Utils.findRequiredViewAsType(source, R.id.guanshu, "field 'mGuanshu'", TextView.class);
    // Bound without a cast, so mDots can be any View type in the layout.
    target.mDots = Utils.findRequiredView(source, R.id.dots, "field 'mDots'");
    target.mYiwancheng = Utils.findRequiredViewAsType(source, R.id.yiwancheng, "field 'mYiwancheng'", TextView.class);
    target.mZong = Utils.findRequiredViewAsType(source, R.id.zong, "field 'mZong'", TextView.class);
    target.mJifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'mJifen'", TextView.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'mTitle1'", RelativeLayout.class);
    target.mNeirong = Utils.findRequiredViewAsType(source, R.id.neirong, "field 'mNeirong'", BreakTextView.class);
    target.mWenziLl = Utils.findRequiredViewAsType(source, R.id.wenzi_ll, "field 'mWenziLl'", LinearLayout.class);
    target.mYing = Utils.findRequiredViewAsType(source, R.id.ying, "field 'mYing'", ImageView.class);
    // Same pattern as mSure: one lookup fills the field, is cast to ImageView, and is kept for the
    // listener.
    view = Utils.findRequiredView(source, R.id.bofang, "field 'mBofang' and method 'onViewClicked'");
    target.mBofang = Utils.castView(view, R.id.bofang, "field 'mBofang'", ImageView.class);
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mShijian = Utils.findRequiredViewAsType(source, R.id.shijian, "field 'mShijian'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mYingpinLl = Utils.findRequiredViewAsType(source, R.id.yingpin_ll, "field 'mYingpinLl'", LinearLayout.class);
    target.mYinpinLl = Utils.findRequiredViewAsType(source, R.id.yinpin_ll, "field 'mYinpinLl'", LinearLayout.class);
    target.mGridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridview'", NoScrollGridView.class);
    target.mTupianLl = Utils.findRequiredViewAsType(source, R.id.tupian_ll, "field 'mTupianLl'", LinearLayout.class);
    // Like mDots, kept as a plain View with no type check.
    target.mDot = Utils.findRequiredView(source, R.id.dot, "field 'mDot'");
    view = Utils.findRequiredView(source, R.id.luyin_image, "field 'mLuyinImage' and method 'onViewClicked'");
    target.mLuyinImage = Utils.castView(view, R.id.luyin_image, "field 'mLuyinImage'", ImageView.class);
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bofangluyin_image, "field 'mBofangluyinImage' and method 'onViewClicked'");
    target.mBofangluyinImage = Utils.castView(view, R.id.bofangluyin_image, "field 'mBofangluyinImage'", ImageView.class);
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLuyinLl = Utils.findRequiredViewAsType(source, R.id.luyin_ll, "field 'mLuyinLl'", LinearLayout.class);
    target.mGridview1 = Utils.findRequiredViewAsType(source, R.id.gridview1, "field 'mGridview1'", NoScrollGridView.class);
    // The lookup order does not matter, since each lookup reads only the source view.
    target.mTijiaotupianLl = Utils.findRequiredViewAsType(source, R.id.tijiaotupian_ll, "field 'mTijiaotupianLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before nulling the field, so the rest of the method can still
    // clear its views.
    ZuoyeDetailActivity target = this.target;
    // A second unbind() call finds the field already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding views after the binding is
    // cleared.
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
    target.mDot = null;
    target.mLuyinImage = null;
    target.mBofangluyinImage = null;
    target.mLuyinLl = null;
    target.mGridview1 = null;
    target.mTijiaotupianLl = null;

    // Each anonymous listener holds a reference to the target, so it is removed before the view
    // reference is dropped. Otherwise a view that outlives the binding would still reach the
    // activity.
    view2131297085.setOnClickListener(null);
    view2131297085 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
  }
}
