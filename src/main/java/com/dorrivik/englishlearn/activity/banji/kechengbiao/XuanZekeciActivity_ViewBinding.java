/*
 * Looks up the activity's grid view in a view hierarchy and stores it in the activity's field,
 * then clears that field on unbind; the one-argument constructor searches the window's decor view.
 */
package com.dorrivik.englishlearn.activity.banji.kechengbiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.weight.NoScrollGridView;

public class XuanZekeciActivity_ViewBinding implements Unbinder {
  private XuanZekeciActivity target;

  @UiThread
  public XuanZekeciActivity_ViewBinding(XuanZekeciActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XuanZekeciActivity_ViewBinding(XuanZekeciActivity target, View source) {
    this.target = target;

    // Butterknife throws here if R.id.gridview is missing or isn't a NoScrollGridView.
    target.mGridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridview'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XuanZekeciActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind call fail at the check above.
    this.target = null;

    target.mGridview = null;
  }
}
