/*
 * Binds a RegsiterActivity's views to its fields and sends clicks on some of them to its
 * onViewClicked method, then undoes both in unbind. The constructor fills five EditText fields
 * without listeners. It also binds five clickable views (huoqu_tv, iamge, xieyi_tv, ll, sure_tv1),
 * each given a debouncing listener and kept in a field of this class. unbind clears the activity's
 * fields, detaches the listeners and may run only once.
 */
package com.dorrivik.englishlearn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;

public class RegsiterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so null means the bindings are cleared and a second unbind throws.
   */
  private RegsiterActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the other four View fields serve
   * the same purpose for their views.
   */
  private View huoquTvView;

  private View iamgeView;

  private View xieyiTvView;

  private View llView;

  private View sureTv1View;

  @UiThread
  public RegsiterActivity_ViewBinding(RegsiterActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegsiterActivity_ViewBinding(final RegsiterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an EditText; the quoted text names the field
    // in that error.
    target.mPhoneEd = Utils.findRequiredViewAsType(source, R.id.phone_ed, "field 'mPhoneEd'", EditText.class);
    target.mYanzhengmaEd = Utils.findRequiredViewAsType(source, R.id.yanzhengma_ed, "field 'mYanzhengmaEd'", EditText.class);
    // Looked up as a plain View so the same object can be cast into the field and also given the
    // listener.
    view = Utils.findRequiredView(source, R.id.huoqu_tv, "field 'mHuoquTv' and method 'onViewClicked'");
    target.mHuoquTv = Utils.castView(view, R.id.huoqu_tv, "field 'mHuoquTv'", TextView.class);
    huoquTvView = view;
    // The debouncing listener ignores rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this one method, so the activity must tell them apart by
        // the passed view's id.
        target.onViewClicked(p0);
      }
    });
    target.mNewPassEd = Utils.findRequiredViewAsType(source, R.id.newPass_ed, "field 'mNewPassEd'", EditText.class);
    target.mMoreEd = Utils.findRequiredViewAsType(source, R.id.more_ed, "field 'mMoreEd'", EditText.class);
    target.mYaoqingmaEd = Utils.findRequiredViewAsType(source, R.id.yaoqingma_ed, "field 'mYaoqingmaEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iamge, "field 'mIamge' and method 'onViewClicked'");
    target.mIamge = Utils.castView(view, R.id.iamge, "field 'mIamge'", ImageView.class);
    iamgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi_tv, "field 'mXieyiTv' and method 'onViewClicked'");
    target.mXieyiTv = Utils.castView(view, R.id.xieyi_tv, "field 'mXieyiTv'", TextView.class);
    xieyiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll, "field 'mLl' and method 'onViewClicked'");
    target.mLl = Utils.castView(view, R.id.ll, "field 'mLl'", LinearLayout.class);
    llView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_tv1, "field 'mSureTv1' and method 'onViewClicked'");
    target.mSureTv1 = Utils.castView(view, R.id.sure_tv1, "field 'mSureTv1'", TextView.class);
    sureTv1View = view;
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
    RegsiterActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step so that a repeated call always reaches the guard above.
    this.target = null;

    target.mPhoneEd = null;
    target.mYanzhengmaEd = null;
    target.mHuoquTv = null;
    target.mNewPassEd = null;
    target.mMoreEd = null;
    target.mYaoqingmaEd = null;
    target.mIamge = null;
    target.mXieyiTv = null;
    target.mLl = null;
    target.mSureTv1 = null;

    // Removing each listener drops the anonymous class's hold on the activity.
    huoquTvView.setOnClickListener(null);
    huoquTvView = null;
    iamgeView.setOnClickListener(null);
    iamgeView = null;
    xieyiTvView.setOnClickListener(null);
    xieyiTvView = null;
    llView.setOnClickListener(null);
    llView = null;
    sureTv1View.setOnClickListener(null);
    sureTv1View = null;
  }
}
