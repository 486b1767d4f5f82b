/*
 * Binds TeacherDetailActivity's fields to views found by id under a root view, and routes clicks
 * on the video row to the activity's no-argument onViewClicked. That row is also kept here so
 * unbind, which may run only once, can remove its listener after clearing every activity field.
 */
package com.dorrivik.englishlearn.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.weight.RoundImageView;

public class TeacherDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as already released.
   */
  private TeacherDetailActivity target;

  private View shipinRlView;

  @UiThread
  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target) {
    // Searches from the window's decor view, which covers the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherDetailActivity_ViewBinding(final TeacherDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException with the quoted description if the id is missing or
    // the view has the wrong type.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", RoundImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mSchoolName = Utils.findRequiredViewAsType(source, R.id.schoolName, "field 'mSchoolName'", TextView.class);
    target.mShoukenianjiTv = Utils.findRequiredViewAsType(source, R.id.shoukenianji_tv, "field 'mShoukenianjiTv'", TextView.class);
    target.mJiaoxuechengguoTv = Utils.findRequiredViewAsType(source, R.id.jiaoxuechengguo_tv, "field 'mJiaoxuechengguoTv'", TextView.class);
    target.mJiaoxuejingyanTv = Utils.findRequiredViewAsType(source, R.id.jiaoxuejingyan_tv, "field 'mJiaoxuejingyanTv'", TextView.class);
    target.mJiaoxuetedianTv = Utils.findRequiredViewAsType(source, R.id.jiaoxuetedian_tv, "field 'mJiaoxuetedianTv'", TextView.class);
    target.mFengmianImage = Utils.findRequiredViewAsType(source, R.id.fengmian_image, "field 'mFengmianImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.shipin_rl, "field 'mShipinRl' and method 'onViewClicked'");
    target.mShipinRl = Utils.castView(view, R.id.shipin_rl, "field 'mShipinRl'", RelativeLayout.class);
    shipinRlView = view;
    // Debounced so quick repeated taps open one viewer. The clicked view is discarded because the
    // handler takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDetailActivity target = this.target;
    // Throws on a second call because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mNameTv = null;
    target.mSchoolName = null;
    target.mShoukenianjiTv = null;
    target.mJiaoxuechengguoTv = null;
    target.mJiaoxuejingyanTv = null;
    target.mJiaoxuetedianTv = null;
    target.mFengmianImage = null;
    target.mShipinRl = null;

    // Detaching the listener drops its captured reference to the activity.
    shipinRlView.setOnClickListener(null);
    shipinRlView = null;
  }
}
