/*
 * Wires the views of a CuotiTixingActivity layout into the activity's fields, and sends clicks on
 * four of them to its onViewClicked method. The constructor finds each view by id under a root
 * view, casts it to the field's type and assigns it on the activity. The four clickable views are
 * also kept here so unbind can detach their listeners later. unbind undoes everything in one pass;
 * it may run only once, since it clears the stored activity and a second call throws.
 */
package com.dorrivik.englishlearn.activity.banji.cuotiji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.utils.BreakTextView;
import com.dorrivik.englishlearn.weight.NoScrollGridView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CuotiTixingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private CuotiTixingActivity target;

  /**
   * Kept only so unbind can remove the click listeners without another id lookup; all four are
   * null after unbind.
   */
  private View sureView;
  private View bofangView;
  private View shipinRlView;
  private View sure1View;

  /**
   * Uses the window's decor view as the root, so the ids are searched in the whole window
   * hierarchy; if any id is absent or the wrong type, Butterknife throws during construction.
   */
  @UiThread
  public CuotiTixingActivity_ViewBinding(CuotiTixingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CuotiTixingActivity_ViewBinding(final CuotiTixingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so one reference is cast into the field, saved for unbind
    // and given a listener.
    View view;
    // The description string only feeds the exception message raised when the id is missing or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    sureView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick. All four
    // clickable views share one handler, so onViewClicked must tell them apart by the id of the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // For fields with no click handler, the lookup and cast happen in one call.
    target.mGuanshu = Utils.findRequiredViewAsType(source, R.id.guanshu, "field 'mGuanshu'", TextView.class);
    // mDots is bound as a plain View, so no cast check is made for it.
    target.mDots = Utils.findRequiredView(source, R.id.dots, "field 'mDots'");
    target.mYiwancheng = Utils.findRequiredViewAsType(source, R.id.yiwancheng, "field 'mYiwancheng'", TextView.class);
    target.mZong = Utils.findRequiredViewAsType(source, R.id.zong, "field 'mZong'", TextView.class);
    target.mJifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'mJifen'", TextView.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'mTitle1'", RelativeLayout.class);
    target.mTupian = Utils.findRequiredViewAsType(source, R.id.tupian, "field 'mTupian'", ImageView.class);
    target.mYing = Utils.findRequiredViewAsType(source, R.id.ying, "field 'mYing'", ImageView.class);
    // Same pattern as the sure button: the field, the saved reference and the listener all share
    // one view.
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
    target.rv_tuwen = Utils.findRequiredViewAsType(source, R.id.rv_tuwen, "field 'rv_tuwen'", RecyclerView.class);
    target.rv_xuanci = Utils.findRequiredViewAsType(source, R.id.rv_xuanci, "field 'rv_xuanci'", RecyclerView.class);
    target.rv_xuanci1 = Utils.findRequiredViewAsType(source, R.id.rv_xuanci1, "field 'rv_xuanci1'", RecyclerView.class);
    target.mYingpinLl = Utils.findRequiredViewAsType(source, R.id.yingpin_ll, "field 'mYingpinLl'", LinearLayout.class);
    target.mIdFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mIdFlowlayout'", TagFlowLayout.class);
    // The layout must declare these ids with the custom BreakTextView class, or the cast check
    // throws.
    target.mNeirong = Utils.findRequiredViewAsType(source, R.id.neirong, "field 'mNeirong'", BreakTextView.class);
    target.mIdFlowlayout1 = Utils.findRequiredViewAsType(source, R.id.id_flowlayout1, "field 'mIdFlowlayout1'", TagFlowLayout.class);
    target.mWenti = Utils.findRequiredViewAsType(source, R.id.wenti, "field 'mWenti'", BreakTextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", SeekBar.class);
    target.mZhengque = Utils.findRequiredViewAsType(source, R.id.zhengque, "field 'mZhengque'", TextView.class);
    target.mCuowu = Utils.findRequiredViewAsType(source, R.id.cuowu, "field 'mCuowu'", TextView.class);
    target.mZhengquedaan = Utils.findRequiredViewAsType(source, R.id.zhengquedaan, "field 'mZhengquedaan'", TextView.class);
    target.mZhengqueLl = Utils.findRequiredViewAsType(source, R.id.zhengque_ll, "field 'mZhengqueLl'", LinearLayout.class);
    target.mJiangjie = Utils.findRequiredViewAsType(source, R.id.jiangjie, "field 'mJiangjie'", TextView.class);
    target.mJiangjieLl = Utils.findRequiredViewAsType(source, R.id.jiangjie_ll, "field 'mJiangjieLl'", LinearLayout.class);
    target.mFengmianImage = Utils.findRequiredViewAsType(source, R.id.fengmian_image, "field 'mFengmianImage'", ImageView.class);
    // The whole shipin_rl layout is made clickable, not a child inside it.
    view = Utils.findRequiredView(source, R.id.shipin_rl, "field 'mShipinRl' and method 'onViewClicked'");
    target.mShipinRl = Utils.castView(view, R.id.shipin_rl, "field 'mShipinRl'", RelativeLayout.class);
    shipinRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mYipingjiaLl = Utils.findRequiredViewAsType(source, R.id.yipingjia_ll, "field 'mYipingjiaLl'", LinearLayout.class);
    // sure1 is a second confirm button routed to the same onViewClicked handler as sure.
    view = Utils.findRequiredView(source, R.id.sure1, "field 'mSure1' and method 'onViewClicked'");
    target.mSure1 = Utils.castView(view, R.id.sure1, "field 'mSure1'", TextView.class);
    sure1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWodedaan = Utils.findRequiredViewAsType(source, R.id.wodedaan, "field 'mWodedaan'", TextView.class);
    // Both grids use the project's NoScrollGridView type, so the layout must declare them with
    // that class.
    target.mGridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridview'", NoScrollGridView.class);
    target.mZhengqueGridview = Utils.findRequiredViewAsType(source, R.id.zhengqueGridview, "field 'mZhengqueGridview'", NoScrollGridView.class);
    target.a = Utils.findRequiredViewAsType(source, R.id.a, "field 'a'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.ll_figure = Utils.findRequiredViewAsType(source, R.id.ll_figure, "field 'll_figure'", LinearLayout.class);
    target.rl_figure = Utils.findRequiredViewAsType(source, R.id.rl_figure, "field 'rl_figure'", RelativeLayout.class);
    target.tv_figure = Utils.findRequiredViewAsType(source, R.id.tv_figure, "field 'tv_figure'", TextView.class);
    target.rv_figure = Utils.findRequiredViewAsType(source, R.id.rv_figure, "field 'rv_figure'", RecyclerView.class);
    target.iv_my = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'iv_my'", ImageView.class);
    target.iv_answer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'iv_answer'", ImageView.class);
    target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
  }

  /**
   * Bindings are not cleared automatically; the activity has to call this, usually while it is
   * being destroyed.
   */
  @Override
  @CallSuper
  public void unbind() {
    CuotiTixingActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled click views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the field work marks this binding as spent, even if a later step
    // throws.
    this.target = null;

    // Drops the activity's references to every bound view, so any later access to these fields
    // fails with a NullPointerException.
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
    target.rv_tuwen = null;
    target.rv_xuanci = null;
    target.rv_xuanci1 = null;
    target.mYingpinLl = null;
    target.mIdFlowlayout = null;
    target.mNeirong = null;
    target.mIdFlowlayout1 = null;
    target.mWenti = null;
    target.mProgress = null;
    target.mZhengque = null;
    target.mCuowu = null;
    target.mZhengquedaan = null;
    target.mZhengqueLl = null;
    target.mJiangjie = null;
    target.mJiangjieLl = null;
    target.mFengmianImage = null;
    target.mShipinRl = null;
    target.mYipingjiaLl = null;
    target.mSure1 = null;
    target.mWodedaan = null;
    target.mGridview = null;
    target.mZhengqueGridview = null;
    target.a = null;
    target.content = null;
    target.ll_figure = null;
    target.rl_figure = null;
    target.tv_figure = null;
    target.rv_figure = null;
    target.iv_my = null;
    target.iv_answer = null;
    target.tv_answer = null;

    // Each listener captures the activity, so removing the listeners stops the views from keeping
    // the activity reachable after unbinding.
    sureView.setOnClickListener(null);
    sureView = null;
    bofangView.setOnClickListener(null);
    bofangView = null;
    shipinRlView.setOnClickListener(null);
    shipinRlView = null;
    sure1View.setOnClickListener(null);
    sure1View = null;
  }
}
