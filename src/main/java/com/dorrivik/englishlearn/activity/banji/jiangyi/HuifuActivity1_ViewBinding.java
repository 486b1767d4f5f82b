/*
 * Binds HuifuActivity1's mContent edit field and mSure text view. Debounced taps on mSure go to
 * the activity's no-argument onViewClicked. unbind clears both fields and the listener, and only
 * once.
 */
package com.dorrivik.englishlearn.activity.banji.jiangyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;

public class HuifuActivity1_ViewBinding implements Unbinder {
  private HuifuActivity1 target;

  /**
   * Holds the same view as mSure, so unbind can remove its listener after the activity field is
   * cleared.
   */
  private View view2131297085;

  @UiThread
  public HuifuActivity1_ViewBinding(HuifuActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuifuActivity1_ViewBinding(final HuifuActivity1 target, View source) {
    this.target = target;

    View view;
    // mContent has no click handling, so a typed lookup alone is enough.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    view2131297085 = view;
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
    HuifuActivity1 target = this.target;
    // A second call throws because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mSure = null;

    view2131297085.setOnClickListener(null);
    view2131297085 = null;
  }
}
