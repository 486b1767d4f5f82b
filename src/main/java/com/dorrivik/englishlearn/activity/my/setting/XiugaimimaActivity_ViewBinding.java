/*
 * Binds XiugaimimaActivity's four view fields to views found by id under a source view, and routes
 * taps on the sure view to onViewClicked. unbind reverses this and may run once; a second call
 * throws.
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

public class XiugaimimaActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private XiugaimimaActivity target;

  /**
   * Kept so unbind can remove the click listener from the sure view.
   */
  private View view2131297085;

  @UiThread
  public XiugaimimaActivity_ViewBinding(XiugaimimaActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiugaimimaActivity_ViewBinding(final XiugaimimaActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.mOldPass = Utils.findRequiredViewAsType(source, R.id.oldPass, "field 'mOldPass'", EditText.class);
    target.mNewPass = Utils.findRequiredViewAsType(source, R.id.newPass, "field 'mNewPass'", EditText.class);
    target.mSurePass = Utils.findRequiredViewAsType(source, R.id.surePass, "field 'mSurePass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    view2131297085 = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, so a fast
    // double tap reaches onViewClicked once.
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
    XiugaimimaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails the check above.
    this.target = null;

    target.mOldPass = null;
    target.mNewPass = null;
    target.mSurePass = null;
    target.mSure = null;

    view2131297085.setOnClickListener(null);
    view2131297085 = null;
  }
}
