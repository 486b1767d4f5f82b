/*
 * Binds ZhifuChenggongActivity's single sure text view by id and sends its clicks to the
 * no-argument target.onViewClicked(). The activity's layout must already be set, and unbind()
 * clears the field and the listener once.
 */
package com.dorrivik.englishlearn.activity.my.shangcheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;

public class ZhifuChenggongActivity_ViewBinding implements Unbinder {
  private ZhifuChenggongActivity target;

  /**
   * Kept so unbind() can remove the listener after target.mSure is null.
   */
  private View sureView;

  @UiThread
  public ZhifuChenggongActivity_ViewBinding(ZhifuChenggongActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhifuChenggongActivity_ViewBinding(final ZhifuChenggongActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    sureView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs the re-enable step posted by the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // With only one clickable view, the handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhifuChenggongActivity target = this.target;
    // A second unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSure = null;

    // Removing the listener releases the anonymous class that captured target.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
