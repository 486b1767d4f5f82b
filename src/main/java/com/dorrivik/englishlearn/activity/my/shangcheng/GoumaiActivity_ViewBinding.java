/*
 * Binds fifteen of GoumaiActivity's views by id, from mImage through rl_main. Six of them (tvSub,
 * tvAdd, pay, address_rl, noAddress and tv_birthday) are clickable, and all six route to
 * target.onViewClicked(View) with the tapped view as its argument. Each clickable view is also
 * stored in a private field, so unbind() can remove its listener after the activity's fields are
 * set to null. The layout must be set before construction, and unbind() runs once.
 */
package com.dorrivik.englishlearn.activity.my.shangcheng;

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

public class GoumaiActivity_ViewBinding implements Unbinder {
  private GoumaiActivity target;

  /**
   * One private field per clickable view; they are read only in unbind() to remove listeners.
   */
  private View tvSubView;

  private View tvAddView;

  private View payView;

  private View addressrlView;

  private View noAddressView;

  private View tvbirthdayView;

  @UiThread
  public GoumaiActivity_ViewBinding(GoumaiActivity target) {
    // Searches from the decor view, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoumaiActivity_ViewBinding(final GoumaiActivity target, View source) {
    this.target = target;

    View view;
    // The three display views are looked up and cast only, with no listener. A missing id or wrong
    // type throws, naming the quoted field.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    // Untyped lookup first so the same view object can be cast for the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.tvSub, "field 'mTvSub' and method 'onViewClicked'");
    target.mTvSub = Utils.castView(view, R.id.tvSub, "field 'mTvSub'", TextView.class);
    tvSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the tapped view, so the activity tells the six clickable views
        // apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    // mEtNum is cast as TextView; the cast also succeeds for any TextView subclass found under the
    // id etNum.
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.etNum, "field 'mEtNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tvAdd, "field 'mTvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'mPay' and method 'onViewClicked'");
    target.mPay = Utils.castView(view, R.id.pay, "field 'mPay'", TextView.class);
    payView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs the re-enable step posted by the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two text views only display data and get no listener.
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_rl, "field 'mAddressRl' and method 'onViewClicked'");
    target.mAddressRl = Utils.castView(view, R.id.address_rl, "field 'mAddressRl'", RelativeLayout.class);
    addressrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noAddress, "field 'mNoAddress' and method 'onViewClicked'");
    target.mNoAddress = Utils.castView(view, R.id.noAddress, "field 'mNoAddress'", TextView.class);
    noAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDingdanhao = Utils.findRequiredViewAsType(source, R.id.dingdanhao, "field 'mDingdanhao'", TextView.class);
    // The field name has no m prefix, and the quoted description uses the same name, so an error
    // message points to tv_birthday.
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'onViewClicked'");
    target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    tvbirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_main is bound only as a RelativeLayout and has no listener, so unbind() just sets it to
    // null.
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoumaiActivity target = this.target;
    // target is cleared on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mMoney = null;
    target.mTvSub = null;
    target.mEtNum = null;
    target.mTvAdd = null;
    target.mTotal = null;
    target.mPay = null;
    target.mAddress = null;
    target.mName = null;
    target.mAddressRl = null;
    target.mNoAddress = null;
    target.mDingdanhao = null;
    target.tv_birthday = null;
    target.rl_main = null;

    // Listeners are removed through the private copies, because the activity's fields were already
    // set to null above.
    tvSubView.setOnClickListener(null);
    tvSubView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    payView.setOnClickListener(null);
    payView = null;
    addressrlView.setOnClickListener(null);
    addressrlView = null;
    noAddressView.setOnClickListener(null);
    noAddressView = null;
    // The last listener removal releases the final anonymous class holding target.
    tvbirthdayView.setOnClickListener(null);
    tvbirthdayView = null;
  }
}
