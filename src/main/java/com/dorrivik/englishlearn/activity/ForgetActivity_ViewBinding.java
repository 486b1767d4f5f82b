/*
 * Binds a ForgetActivity's layout to its fields by looking up each required view by id in a source
 * view and storing it on the target. The two text views also get debouncing click listeners that
 * both call the target's onViewClicked. The huoquTvView and sureTvView fields are kept only so
 * that unbind can later detach those listeners. unbind clears everything and may run only once per
 * binding.
 */
package com.dorrivik.englishlearn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  private View huoquTvView;
  private View sureTvView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    target.mPhoneEd = Utils.findRequiredViewAsType(source, R.id.phone_ed, "field 'mPhoneEd'", EditText.class);
    target.mYanzhengmaEd = Utils.findRequiredViewAsType(source, R.id.yanzhengma_ed, "field 'mYanzhengmaEd'", EditText.class);
    // If the id is missing, findRequiredView fails with this description instead of returning
    // null.
    View view = Utils.findRequiredView(source, R.id.huoqu_tv, "field 'mHuoquTv' and method 'onViewClicked'");
    target.mHuoquTv = Utils.castView(view, R.id.huoqu_tv, "field 'mHuoquTv'", TextView.class);
    huoquTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view along so one handler can serve both text views.
        target.onViewClicked(clickedView);
      }
    });
    target.mNewPassEd = Utils.findRequiredViewAsType(source, R.id.newPass_ed, "field 'mNewPassEd'", EditText.class);
    target.mMoreEd = Utils.findRequiredViewAsType(source, R.id.more_ed, "field 'mMoreEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'mSureTv' and method 'onViewClicked'");
    target.mSureTv = Utils.castView(view, R.id.sure_tv, "field 'mSureTv'", TextView.class);
    sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // Because target is nulled right after this check, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEd = null;
    target.mYanzhengmaEd = null;
    target.mHuoquTv = null;
    target.mNewPassEd = null;
    target.mMoreEd = null;
    target.mSureTv = null;

    // Detaching the listeners drops their captured reference to the target activity.
    huoquTvView.setOnClickListener(null);
    huoquTvView = null;
    sureTvView.setOnClickListener(null);
    sureTvView = null;
  }
}
