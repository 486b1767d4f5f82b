/*
 * Connects the views of the full-screen activity's layout to the activity's fields with
 * ButterKnife, and wires two of them to the activity's click handler. The constructor looks up
 * each view by id, checks its type and stores it on the target. It keeps the two clickable views
 * so that unbind() can detach their listeners later. unbind() must run at most once, after which
 * the activity's view fields are all null.
 */
package com.dorrivik.englishlearn.activity.home.tixing;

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
import com.zhy.view.flowlayout.TagFlowLayout;

public class CepingQuanpingActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: unbind() clears it and refuses to run again once it is
   * null.
   */
  private CepingQuanpingActivity target;

  /**
   * Kept only so unbind() can remove the click listeners it set; the activity's own fields are
   * cleared separately.
   */
  private View sureView;
  private View bofangView;

  @UiThread
  public CepingQuanpingActivity_ViewBinding(CepingQuanpingActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CepingQuanpingActivity_ViewBinding(final CepingQuanpingActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception ButterKnife throws when the id is missing
    // from the layout, naming both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    sureView = view;
    // Both clickable views call the same onViewClicked, so that method has to tell them apart by
    // the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGuanshu = Utils.findRequiredViewAsType(source, R.id.guanshu, "field 'mGuanshu'", TextView.class);
    // Bound as a plain View with no type check, so any widget type under this id is accepted.
    target.mDots = Utils.findRequiredView(source, R.id.dots, "field 'mDots'");
    target.mYiwancheng = Utils.findRequiredViewAsType(source, R.id.yiwancheng, "field 'mYiwancheng'", TextView.class);
    target.mZong = Utils.findRequiredViewAsType(source, R.id.zong, "field 'mZong'", TextView.class);
    target.mJifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'mJifen'", TextView.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'mTitle1'", RelativeLayout.class);
    target.mTupian = Utils.findRequiredViewAsType(source, R.id.tupian, "field 'mTupian'", ImageView.class);
    target.mYing = Utils.findRequiredViewAsType(source, R.id.ying, "field 'mYing'", ImageView.class);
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
    target.mNeirong = Utils.findRequiredViewAsType(source, R.id.neirong, "field 'mNeirong'", BreakTextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", RelativeLayout.class);
    target.mIdFlowlayout1 = Utils.findRequiredViewAsType(source, R.id.id_flowlayout1, "field 'mIdFlowlayout1'", TagFlowLayout.class);
    target.mIdFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mIdFlowlayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CepingQuanpingActivity target = this.target;
    // Calling unbind() a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSure = null;
    target.mGuanshu = null;
    target.mDots = null;
    target.mYiwancheng = null;
    target.mZong = null;
    target.mJifen = null;
    target.mTitle1 = null;
    target.mTupian = null;
    target.mYing = null;
    target.mBofang = null;
    target.mShijian = null;
    target.mProgress = null;
    target.mYingpinLl = null;
    target.mNeirong = null;
    target.mContent = null;
    target.mIdFlowlayout1 = null;
    target.mIdFlowlayout = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so the views
    // stop referencing it.
    sureView.setOnClickListener(null);
    sureView = null;
    bofangView.setOnClickListener(null);
    bofangView = null;
  }
}
