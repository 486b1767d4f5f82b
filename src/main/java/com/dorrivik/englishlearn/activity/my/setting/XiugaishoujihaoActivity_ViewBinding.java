/*
 * Binds XiugaishoujihaoActivity's two input fields, mPhone and mYanzhengmaEd, as EditText, and the
 * clickable huoqu_tv and sure text views by id. Both clicks go to target.onViewClicked(View) with
 * the tapped view as its argument. The activity's layout must already be set, and unbind() clears
 * the four fields and two listeners once.
 */
package com.dorrivik.englishlearn.activity.my.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;

public class XiugaishoujihaoActivity_ViewBinding implements Unbinder {
  private XiugaishoujihaoActivity target;

  /**
   * Stored so unbind() can remove the listener after the activity's mHuoquTv is null.
   */
  private View huoquTvView;

  private View sureView;

  @UiThread
  public XiugaishoujihaoActivity_ViewBinding(XiugaishoujihaoActivity target) {
    // The decor view is the search root, so ids throughout the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiugaishoujihaoActivity_ViewBinding(final XiugaishoujihaoActivity target, View source) {
    this.target = target;

    View view;
    // The two input fields are only looked up and cast, not given listeners; a view of another
    // type makes the lookup throw.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mYanzhengmaEd = Utils.findRequiredViewAsType(source, R.id.yanzhengma_ed, "field 'mYanzhengmaEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.huoqu_tv, "field 'mHuoquTv' and method 'onViewClicked'");
    target.mHuoquTv = Utils.castView(view, R.id.huoqu_tv, "field 'mHuoquTv'", TextView.class);
    huoquTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so one handler serves both huoqu_tv and sure.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    sureView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs the re-enable step posted by the first click.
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
    XiugaishoujihaoActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mYanzhengmaEd = null;
    target.mHuoquTv = null;
    target.mSure = null;

    // Removing the listeners drops the anonymous classes that captured target.
    huoquTvView.setOnClickListener(null);
    huoquTvView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
