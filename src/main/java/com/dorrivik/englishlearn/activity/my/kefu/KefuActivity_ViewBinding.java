/*
 * Binds KefuActivity's mPhone text view and three clickable views, phone_ll, wenti and fankui, by
 * id using Butter Knife. All three clicks go to one method, target.onViewClicked(View), and each
 * call passes the view that was tapped. The activity's layout must already be set when the
 * constructor runs. unbind() clears the four fields and the three listeners and may be called only
 * once.
 */
package com.dorrivik.englishlearn.activity.my.kefu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;

public class KefuActivity_ViewBinding implements Unbinder {
  private KefuActivity target;

  /**
   * Each clickable view is also kept here so unbind() can remove its listener independently of the
   * activity's fields.
   */
  private View phoneLlView;

  private View wentiView;

  private View fankuiView;

  @UiThread
  public KefuActivity_ViewBinding(KefuActivity target) {
    // The decor view is used as the root, so ids anywhere in the window's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KefuActivity_ViewBinding(final KefuActivity target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    // The untyped view is looked up once, then cast for the activity field and reused for the
    // listener. The quoted text names the field and method in the error raised if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.phone_ll, "field 'mPhoneLl' and method 'onViewClicked'");
    target.mPhoneLl = Utils.castView(view, R.id.phone_ll, "field 'mPhoneLl'", LinearLayout.class);
    phoneLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so the single handler can tell the three targets apart by the
        // view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wenti, "field 'mWenti' and method 'onViewClicked'");
    target.mWenti = Utils.castView(view, R.id.wenti, "field 'mWenti'", TextView.class);
    wentiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fankui, "field 'mFankui' and method 'onViewClicked'");
    target.mFankui = Utils.castView(view, R.id.fankui, "field 'mFankui'", TextView.class);
    fankuiView = view;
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
    KefuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mPhoneLl = null;
    target.mWenti = null;
    target.mFankui = null;

    // Removing the listeners drops the anonymous classes that captured target, so the views no
    // longer refer to the activity.
    phoneLlView.setOnClickListener(null);
    phoneLlView = null;
    wentiView.setOnClickListener(null);
    wentiView = null;
    fankuiView.setOnClickListener(null);
    fankuiView = null;
  }
}
