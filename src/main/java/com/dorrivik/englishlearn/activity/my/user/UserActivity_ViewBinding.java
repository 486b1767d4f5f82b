/*
 * Wires UserActivity's views to its fields and sends four of their clicks to onViewClicked. The
 * one-argument constructor searches the activity's decor view, and the two-argument one searches
 * any root it is given. For each id it looks up the view, casts it, and stores it on the target.
 * For the four clickable views it also keeps the View, so unbind can remove that view's listener
 * later. unbind may run only once; afterwards the target's view fields are null and clicks no
 * longer reach the activity.
 */
package com.dorrivik.englishlearn.activity.my.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.weight.RoundImageView;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  /**
   * Kept only so unbind can detach this view's listener; the next three fields serve the same
   * purpose for the other clickable views.
   */
  private View headImageView;

  private View diquView;

  private View nianjiView;

  private View sureView;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    // Searches the decor view, so setContentView must already have run or the required lookups
    // below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws an exception quoting this description rather than leaving mHeadImage
    // null.
    view = Utils.findRequiredView(source, R.id.headImage, "field 'mHeadImage' and method 'onViewClicked'");
    target.mHeadImage = Utils.castView(view, R.id.headImage, "field 'mHeadImage'", RoundImageView.class);
    headImageView = view;
    // The debouncing listener drops a repeat tap that arrives before the first one is released,
    // and passes the tapped view so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two EditTexts get no listener, so no View reference is kept for unbind.
    target.mNicheng = Utils.findRequiredViewAsType(source, R.id.nicheng, "field 'mNicheng'", EditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.diqu, "field 'mDiqu' and method 'onViewClicked'");
    target.mDiqu = Utils.castView(view, R.id.diqu, "field 'mDiqu'", TextView.class);
    diquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nianji, "field 'mNianji' and method 'onViewClicked'");
    target.mNianji = Utils.castView(view, R.id.nianji, "field 'mNianji'", TextView.class);
    nianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    sureView = view;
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
    UserActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadImage = null;
    target.mNicheng = null;
    target.mName = null;
    target.mDiqu = null;
    target.mNianji = null;
    target.mSure = null;

    // Removing the listeners drops the anonymous classes, which hold the activity through the
    // captured target.
    headImageView.setOnClickListener(null);
    headImageView = null;
    diquView.setOnClickListener(null);
    diquView = null;
    nianjiView.setOnClickListener(null);
    nianjiView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
