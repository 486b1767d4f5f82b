/*
 * Looks up the activity's views by id under one root view, stores each in the matching activity
 * field, and attaches click listeners to seven of them that call back into the activity. The
 * constructor does all lookups at once and fails fast if any id is missing or has the wrong widget
 * type. unbind() reverses this: it nulls every activity field, then detaches the listeners using
 * the references this class kept. The binder may be unbound only once, and the activity must not
 * use its view fields after that.
 */
package com.dorrivik.englishlearn.activity.banji.zuoye;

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

public class ZuoyeTixingWeiTijiaoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind(), and that null is how a second unbind() call is
   * detected.
   */
  private ZuoyeTixingWeiTijiaoActivity target;

  /**
   * These seven fields keep the clickable views, because unbind() clears the activity's own fields
   * first and still needs these references to remove the listeners.
   */
  private View sureView;
  private View jifenView;
  private View bofangView;
  private View bofangZidingyiView;
  private View luyinImageView;
  private View bofangluyinImageView;
  private View biejingbofangZidingyiView;

  /**
   * Uses the window's decor view as the search root, so any id in the whole window is found; the
   * activity's content must already be set, or the lookups below throw.
   */
  @UiThread
  public ZuoyeTixingWeiTijiaoActivity_ViewBinding(ZuoyeTixingWeiTijiaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners capture it and call back into it.
   */
  @UiThread
  public ZuoyeTixingWeiTijiaoActivity_ViewBinding(final ZuoyeTixingWeiTijiaoActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the id is absent. The view
    // is kept in a local so it can be cast into the field, remembered for unbind() and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    // castView checks the found view against the class and throws with the same description if it
    // is not a TextView.
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    sureView = view;
    // The library's debouncing listener ignores further clicks that arrive before the main loop
    // runs again, so a fast double tap triggers doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the activity's onViewClicked(View) can tell by id
        // which of the six views sharing this handler was tapped.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call and throws if the id
    // is missing or the view is not a TextView.
    target.mGuanshu = Utils.findRequiredViewAsType(source, R.id.guanshu, "field 'mGuanshu'", TextView.class);
    // mDots stays a plain View, so no cast or type check is made for it.
    target.mDots = Utils.findRequiredView(source, R.id.dots, "field 'mDots'");
    target.mYiwancheng = Utils.findRequiredViewAsType(source, R.id.yiwancheng, "field 'mYiwancheng'", TextView.class);
    target.mZong = Utils.findRequiredViewAsType(source, R.id.zong, "field 'mZong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jifen, "field 'mJifen' and method 'onViewClicked'");
    target.mJifen = Utils.castView(view, R.id.jifen, "field 'mJifen'", TextView.class);
    jifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, this one calls the no-argument onViewClicked(), so the
        // activity needs both overloads and is not told which view was clicked.
        target.onViewClicked();
      }
    });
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
    target.rv_xuanci = Utils.findRequiredViewAsType(source, R.id.rv_xuanci, "field 'rv_xuanci'", RecyclerView.class);
    target.rv_xuanci1 = Utils.findRequiredViewAsType(source, R.id.rv_xuanci1, "field 'rv_xuanci1'", RecyclerView.class);
    target.mYingpinLl = Utils.findRequiredViewAsType(source, R.id.yingpin_ll, "field 'mYingpinLl'", LinearLayout.class);
    target.mIdFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mIdFlowlayout'", TagFlowLayout.class);
    // BreakTextView is a project-specific type; the layout must declare this exact class for the
    // id, or the type check throws.
    target.mNeirong = Utils.findRequiredViewAsType(source, R.id.neirong, "field 'mNeirong'", BreakTextView.class);
    target.mIdFlowlayout1 = Utils.findRequiredViewAsType(source, R.id.id_flowlayout1, "field 'mIdFlowlayout1'", TagFlowLayout.class);
    target.rv_tuwen = Utils.findRequiredViewAsType(source, R.id.rv_tuwen, "field 'rv_tuwen'", RecyclerView.class);
    target.mWenti = Utils.findRequiredViewAsType(source, R.id.wenti, "field 'mWenti'", BreakTextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", SeekBar.class);
    target.mGudingLl = Utils.findRequiredViewAsType(source, R.id.guding_ll, "field 'mGudingLl'", LinearLayout.class);
    target.mNeirongZidingyi = Utils.findRequiredViewAsType(source, R.id.neirong_zidingyi, "field 'mNeirongZidingyi'", BreakTextView.class);
    target.mWenziLl = Utils.findRequiredViewAsType(source, R.id.wenzi_ll, "field 'mWenziLl'", LinearLayout.class);
    target.mYingZidingyi = Utils.findRequiredViewAsType(source, R.id.ying_zidingyi, "field 'mYingZidingyi'", ImageView.class);
    // Same pattern as the earlier clickable views: look up, cast, remember for unbind(), then
    // attach a listener that forwards the view.
    view = Utils.findRequiredView(source, R.id.bofang_zidingyi, "field 'mBofangZidingyi' and method 'onViewClicked'");
    target.mBofangZidingyi = Utils.castView(view, R.id.bofang_zidingyi, "field 'mBofangZidingyi'", ImageView.class);
    bofangZidingyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mShijianZiidngyi = Utils.findRequiredViewAsType(source, R.id.shijian_ziidngyi, "field 'mShijianZiidngyi'", TextView.class);
    target.mProgressZidingyi = Utils.findRequiredViewAsType(source, R.id.progress_zidingyi, "field 'mProgressZidingyi'", SeekBar.class);
    target.mYingpinLlZidingyi = Utils.findRequiredViewAsType(source, R.id.yingpin_ll_zidingyi, "field 'mYingpinLlZidingyi'", LinearLayout.class);
    target.mYinpinLl = Utils.findRequiredViewAsType(source, R.id.yinpin_ll, "field 'mYinpinLl'", LinearLayout.class);
    // The grid is bound as NoScrollGridView, so a plain GridView declared in the layout under this
    // id fails the type check.
    target.mGridviewZidingyi = Utils.findRequiredViewAsType(source, R.id.gridview_zidingyi, "field 'mGridviewZidingyi'", NoScrollGridView.class);
    target.mTupianLl = Utils.findRequiredViewAsType(source, R.id.tupian_ll, "field 'mTupianLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.luyin_image, "field 'mLuyinImage' and method 'onViewClicked'");
    target.mLuyinImage = Utils.castView(view, R.id.luyin_image, "field 'mLuyinImage'", ImageView.class);
    luyinImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bofangluyin_image, "field 'mBofangluyinImage' and method 'onViewClicked'");
    target.mBofangluyinImage = Utils.castView(view, R.id.bofangluyin_image, "field 'mBofangluyinImage'", ImageView.class);
    bofangluyinImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLuyinLl = Utils.findRequiredViewAsType(source, R.id.luyin_ll, "field 'mLuyinLl'", LinearLayout.class);
    target.mGridview1Zidingyi = Utils.findRequiredViewAsType(source, R.id.gridview1_zidingyi, "field 'mGridview1Zidingyi'", NoScrollGridView.class);
    target.mTijiaotupianLl = Utils.findRequiredViewAsType(source, R.id.tijiaotupian_ll, "field 'mTijiaotupianLl'", LinearLayout.class);
    target.mZidingyiLl = Utils.findRequiredViewAsType(source, R.id.zidingyi_ll, "field 'mZidingyiLl'", LinearLayout.class);
    target.mBiejingyingZidingyi = Utils.findRequiredViewAsType(source, R.id.biejingying_zidingyi, "field 'mBiejingyingZidingyi'", ImageView.class);
    // This is the last of the seven clickable views; its listener also uses the one-argument
    // callback.
    view = Utils.findRequiredView(source, R.id.biejingbofang_zidingyi, "field 'mBiejingbofangZidingyi' and method 'onViewClicked'");
    target.mBiejingbofangZidingyi = Utils.castView(view, R.id.biejingbofang_zidingyi, "field 'mBiejingbofangZidingyi'", ImageView.class);
    biejingbofangZidingyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBiejingshijianZiidngyi = Utils.findRequiredViewAsType(source, R.id.biejingshijian_ziidngyi, "field 'mBiejingshijianZiidngyi'", TextView.class);
    target.mBiejingprogressZidingyi = Utils.findRequiredViewAsType(source, R.id.biejingprogress_zidingyi, "field 'mBiejingprogressZidingyi'", SeekBar.class);
    target.mBeijingyinLlZidingyi = Utils.findRequiredViewAsType(source, R.id.beijingyin_ll_zidingyi, "field 'mBeijingyinLlZidingyi'", LinearLayout.class);
    target.mBiejingyinpinLl = Utils.findRequiredViewAsType(source, R.id.biejingyinpin_ll, "field 'mBiejingyinpinLl'", LinearLayout.class);
    target.mGridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridview'", NoScrollGridView.class);
    // All lookups, including these last ones, are required, so every layout that this activity
    // uses must contain every id bound here.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_scroll = Utils.findRequiredViewAsType(source, R.id.ll_scroll, "field 'll_scroll'", LinearLayout.class);
    target.ll_figure = Utils.findRequiredViewAsType(source, R.id.ll_figure, "field 'll_figure'", LinearLayout.class);
    target.tv_figure = Utils.findRequiredViewAsType(source, R.id.tv_figure, "field 'tv_figure'", TextView.class);
    target.rv_figure = Utils.findRequiredViewAsType(source, R.id.rv_figure, "field 'rv_figure'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local before the check, so the rest of the method keeps working on
    // the activity after this.target is cleared. A second call finds null and throws.
    ZuoyeTixingWeiTijiaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first marks the binder as spent, even if a later step throws.
    this.target = null;

    // After these assignments any use of the view fields in the activity gets a
    // NullPointerException, so the activity must stop touching them once it unbinds.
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
    target.rv_xuanci = null;
    target.rv_xuanci1 = null;
    target.mYingpinLl = null;
    target.mIdFlowlayout = null;
    target.mNeirong = null;
    target.mIdFlowlayout1 = null;
    target.rv_tuwen = null;
    target.mWenti = null;
    target.mProgress = null;
    target.mGudingLl = null;
    target.mNeirongZidingyi = null;
    target.mWenziLl = null;
    target.mYingZidingyi = null;
    target.mBofangZidingyi = null;
    target.mShijianZiidngyi = null;
    target.mProgressZidingyi = null;
    target.mYingpinLlZidingyi = null;
    target.mYinpinLl = null;
    target.mGridviewZidingyi = null;
    target.mTupianLl = null;
    target.mLuyinImage = null;
    target.mBofangluyinImage = null;
    target.mLuyinLl = null;
    target.mGridview1Zidingyi = null;
    target.mTijiaotupianLl = null;
    target.mZidingyiLl = null;
    target.mBiejingyingZidingyi = null;
    target.mBiejingbofangZidingyi = null;
    target.mBiejingshijianZiidngyi = null;
    target.mBiejingprogressZidingyi = null;
    target.mBeijingyinLlZidingyi = null;
    target.mBiejingyinpinLl = null;
    target.mGridview = null;
    target.tv_title = null;
    target.ll_scroll = null;
    target.ll_figure = null;
    target.tv_figure = null;
    target.rv_figure = null;

    // Each listener is an anonymous class that captures the activity. Removing it drops the view's
    // reference to the activity, and nulling the field drops this binder's reference to the view.
    sureView.setOnClickListener(null);
    sureView = null;
    jifenView.setOnClickListener(null);
    jifenView = null;
    bofangView.setOnClickListener(null);
    bofangView = null;
    bofangZidingyiView.setOnClickListener(null);
    bofangZidingyiView = null;
    luyinImageView.setOnClickListener(null);
    luyinImageView = null;
    bofangluyinImageView.setOnClickListener(null);
    bofangluyinImageView = null;
    // If unbind() were reached with any of these fields unset, this would throw. The constructor
    // sets all seven before it returns, so a completed construction avoids that.
    biejingbofangZidingyiView.setOnClickListener(null);
    biejingbofangZidingyiView = null;
  }
}
