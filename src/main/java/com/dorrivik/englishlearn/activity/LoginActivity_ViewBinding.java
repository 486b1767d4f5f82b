/*
 * Binds LoginActivity's views from a root view. Four clickable views are looked up, cast into the
 * activity's fields and given debounced listeners that all call onViewClicked with the clicked
 * view. The edit fields mPhoneEd and mMimaEd are only bound. unbind reverses this once, clearing
 * the activity fields and then the listeners.
 */
package com.dorrivik.englishlearn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind finds it null and throws.
   */
  private LoginActivity target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * activity's fields are cleared.
   */
  private View image1View;

  private View registerView;

  private View loginView;

  private View forgetView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content must
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // every id bound here must exist in it.
    view = Utils.findRequiredView(source, R.id.image1, "field 'mImage1' and method 'onViewClicked'");
    target.mImage1 = Utils.castView(view, R.id.image1, "field 'mImage1'", ImageView.class);
    image1View = view;
    // Debounced, so rapid repeated taps are collapsed. All four views share one handler, which
    // tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onViewClicked'");
    target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onViewClicked'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "field 'mForget' and method 'onViewClicked'");
    target.mForget = Utils.castView(view, R.id.forget, "field 'mForget'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPhoneEd = Utils.findRequiredViewAsType(source, R.id.phone_ed, "field 'mPhoneEd'", EditText.class);
    target.mMimaEd = Utils.findRequiredViewAsType(source, R.id.mima_ed, "field 'mMimaEd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage1 = null;
    target.mRegister = null;
    target.mLogin = null;
    target.mForget = null;
    target.mPhoneEd = null;
    target.mMimaEd = null;

    image1View.setOnClickListener(null);
    image1View = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
