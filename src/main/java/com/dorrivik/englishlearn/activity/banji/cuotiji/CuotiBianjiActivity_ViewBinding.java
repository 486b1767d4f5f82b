/*
 * Binds CuotiBianjiActivity's mAllImage image and its clickable mAllLl layout from a root view.
 * Taps on mAllLl are debounced and call the activity's no-argument onViewClicked. unbind undoes
 * both, and only once.
 */
package com.dorrivik.englishlearn.activity.banji.cuotiji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;

public class CuotiBianjiActivity_ViewBinding implements Unbinder {
  private CuotiBianjiActivity target;

  /**
   * Kept so unbind can remove the click listener; mAllImage has no listener to remove.
   */
  private View allLlView;

  @UiThread
  public CuotiBianjiActivity_ViewBinding(CuotiBianjiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CuotiBianjiActivity_ViewBinding(final CuotiBianjiActivity target, View source) {
    this.target = target;

    View view;
    target.mAllImage = Utils.findRequiredViewAsType(source, R.id.all_image, "field 'mAllImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.all_ll, "field 'mAllLl' and method 'onViewClicked'");
    target.mAllLl = Utils.castView(view, R.id.all_ll, "field 'mAllLl'", LinearLayout.class);
    allLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives no view, so only this one click target is wired to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CuotiBianjiActivity target = this.target;
    // Throws on a repeated unbind because the first call nulled the target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllImage = null;
    target.mAllLl = null;

    allLlView.setOnClickListener(null);
    allLlView = null;
  }
}
