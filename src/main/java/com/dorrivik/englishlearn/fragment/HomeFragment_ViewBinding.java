/*
 * Binds four views of HomeFragment by id and wires clicks of only the sure view to the fragment's
 * no-argument onViewClicked. Unbind clears the four fields and that listener, and throws if called
 * twice.
 */
package com.dorrivik.englishlearn.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View sureView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step
    // and still throws when the id is missing.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, since sure is the only clickable view in this binding.
        target.onViewClicked();
      }
    });
    target.mTongzhiLl = Utils.findRequiredViewAsType(source, R.id.tongzhi_ll, "field 'mTongzhiLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mSure = null;
    target.mTongzhiLl = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
