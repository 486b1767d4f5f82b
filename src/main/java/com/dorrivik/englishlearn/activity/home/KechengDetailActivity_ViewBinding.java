/*
 * Binds views from a KechengDetailActivity layout to that activity's fields using Butter Knife's
 * Utils helpers, and sends clicks on six of them to the activity's onViewClicked. The constructor
 * looks up each id under the source view and casts it to the field's declared type. It also keeps
 * the six clickable views in fields of its own, so unbind can remove their listeners after the
 * activity's fields are cleared. unbind nulls every field the constructor set and works once per
 * binding; a second call throws.
 */
package com.dorrivik.englishlearn.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.weight.NoScrollGridView;
import com.dorrivik.englishlearn.weight.RoundImageView;

public class KechengDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set for the whole life of the binding; unbind resets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private KechengDetailActivity target;

  /**
   * These six fields hold the views that got click listeners, because unbind nulls the matching
   * activity fields before it removes the listeners.
   */
  private View baomingTvView;
  private View yuyueTvView;
  private View cView;
  private View dView;
  private View kemuTvView;
  private View fenleiTvView;

  @UiThread
  public KechengDetailActivity_ViewBinding(KechengDetailActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KechengDetailActivity_ViewBinding(final KechengDetailActivity target, View source) {
    this.target = target;

    View view;
    // When the id is absent, findRequiredView throws IllegalStateException whose message includes
    // this description string, naming both the field and the click method that needed the view.
    view = Utils.findRequiredView(source, R.id.baoming_tv, "field 'mBaomingTv' and method 'onViewClicked'");
    target.mBaomingTv = Utils.castView(view, R.id.baoming_tv, "field 'mBaomingTv'", TextView.class);
    baomingTvView = view;
    // Butter Knife's debouncing listener ignores further clicks on any debounced view until a
    // re-enable it posts to the main thread has run, so a fast double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners forward to this same method with the clicked view, so the activity
        // must tell the six apart from that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_tv, "field 'mYuyueTv' and method 'onViewClicked'");
    target.mYuyueTv = Utils.castView(view, R.id.yuyue_tv, "field 'mYuyueTv'", TextView.class);
    yuyueTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call; a view of the wrong class
    // at the id gives IllegalStateException naming the field instead of a bare ClassCastException.
    target.tv_quota = Utils.findRequiredViewAsType(source, R.id.tv_quota, "field 'tv_quota'", TextView.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", LinearLayout.class);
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
    view = Utils.findRequiredView(source, R.id.c, "field 'mC' and method 'onViewClicked'");
    target.mC = Utils.castView(view, R.id.c, "field 'mC'", LinearLayout.class);
    cView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIcon2 = Utils.findRequiredViewAsType(source, R.id.icon2, "field 'mIcon2'", RoundImageView.class);
    target.mName2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'mName2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.d, "field 'mD' and method 'onViewClicked'");
    target.mD = Utils.castView(view, R.id.d, "field 'mD'", LinearLayout.class);
    dView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'mPriceTv'", TextView.class);
    // Bound as a plain View with no cast, so any view class at this id is accepted.
    target.mDot = Utils.findRequiredView(source, R.id.dot, "field 'mDot'");
    view = Utils.findRequiredView(source, R.id.kemu_tv, "field 'mKemuTv' and method 'onViewClicked'");
    target.mKemuTv = Utils.castView(view, R.id.kemu_tv, "field 'mKemuTv'", TextView.class);
    kemuTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenlei_tv, "field 'mFenleiTv' and method 'onViewClicked'");
    target.mFenleiTv = Utils.castView(view, R.id.fenlei_tv, "field 'mFenleiTv'", TextView.class);
    fenleiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mKechengjiehshaoContentTv = Utils.findRequiredViewAsType(source, R.id.kechengjiehshaoContent_tv, "field 'mKechengjiehshaoContentTv'", TextView.class);
    target.mGridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridview'", NoScrollGridView.class);
    target.mSc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'mSc'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the activity's fields can still be nulled after this.target is
    // cleared on the next lines.
    KechengDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so that a second unbind hits the check above.
    this.target = null;

    target.mBaomingTv = null;
    target.mYuyueTv = null;
    target.tv_quota = null;
    target.mBottom = null;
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
    target.mDot = null;
    target.mKemuTv = null;
    target.mFenleiTv = null;
    target.mKechengjiehshaoContentTv = null;
    target.mGridview = null;
    target.mSc = null;

    // Listeners are removed through the stored views because the activity's fields were just
    // nulled; this also drops the listeners' reference back to the activity.
    baomingTvView.setOnClickListener(null);
    baomingTvView = null;
    yuyueTvView.setOnClickListener(null);
    yuyueTvView = null;
    cView.setOnClickListener(null);
    cView = null;
    dView.setOnClickListener(null);
    dView = null;
    kemuTvView.setOnClickListener(null);
    kemuTvView = null;
    fenleiTvView.setOnClickListener(null);
    fenleiTvView = null;
  }
}
