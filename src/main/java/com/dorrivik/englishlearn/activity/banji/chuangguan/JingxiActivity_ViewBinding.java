/*
 * Binds JingxiActivity's mRl layout from a root view and sends its debounced clicks to the
 * activity's no-argument onViewClicked. unbind clears that field and the listener once, and throws
 * if it is called a second time.
 */
package com.dorrivik.englishlearn.activity.banji.chuangguan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;

public class JingxiActivity_ViewBinding implements Unbinder {
  private JingxiActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's field has been nulled.
   */
  private View rlView;

  @UiThread
  public JingxiActivity_ViewBinding(JingxiActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JingxiActivity_ViewBinding(final JingxiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl, "field 'mRl' and method 'onViewClicked'");
    target.mRl = Utils.castView(view, R.id.rl, "field 'mRl'", RelativeLayout.class);
    rlView = view;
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
    JingxiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl = null;

    rlView.setOnClickListener(null);
    rlView = null;
  }
}
