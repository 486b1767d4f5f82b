/*
 * Connects KechengbiaoFragment's two view fields to the inflated layout. The constructor looks up
 * content and gridview by id and type and fails if either is missing. unbind nulls both fields and
 * the target.
 */
package com.dorrivik.englishlearn.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.weight.NoScrollGridView;

public class KechengbiaoFragment_ViewBinding implements Unbinder {
  private KechengbiaoFragment target;

  @UiThread
  public KechengbiaoFragment_ViewBinding(KechengbiaoFragment target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mGridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridview'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KechengbiaoFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mGridview = null;
  }
}
