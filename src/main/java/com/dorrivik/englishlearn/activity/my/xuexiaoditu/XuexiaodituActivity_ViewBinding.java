/*
 * Binds XuexiaodituActivity's views to its fields and routes four of their clicks to
 * onViewClicked. Lookups start from the decor view or from a root the caller passes. Each found
 * view is cast to its field type and stored on the activity. The four clickable views are also
 * kept here so unbind can remove their listeners. unbind may run once; afterwards the activity's
 * fields are null and the handlers are detached.
 */
package com.dorrivik.englishlearn.activity.my.xuexiaoditu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;

public class XuexiaodituActivity_ViewBinding implements Unbinder {
  private XuexiaodituActivity target;

  /**
   * Stored only for unbind; the following three View fields play the same role for the other
   * clickable views.
   */
  private View shengView;

  private View shiView;

  private View quView;

  private View chaxunView;

  @UiThread
  public XuexiaodituActivity_ViewBinding(XuexiaodituActivity target) {
    // Relies on the content view already being set, because every lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XuexiaodituActivity_ViewBinding(final XuexiaodituActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming mSheng if the layout lacks this id or the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.sheng, "field 'mSheng' and method 'onViewClicked'");
    target.mSheng = Utils.castView(view, R.id.sheng, "field 'mSheng'", TextView.class);
    shengView = view;
    // All four listeners call the same onViewClicked with the tapped view, and debouncing keeps a
    // quick double tap from running it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shi, "field 'mShi' and method 'onViewClicked'");
    target.mShi = Utils.castView(view, R.id.shi, "field 'mShi'", TextView.class);
    shiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qu, "field 'mQu' and method 'onViewClicked'");
    target.mQu = Utils.castView(view, R.id.qu, "field 'mQu'", TextView.class);
    quView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chaxun, "field 'mChaxun' and method 'onViewClicked'");
    target.mChaxun = Utils.castView(view, R.id.chaxun, "field 'mChaxun'", TextView.class);
    chaxunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two LinearLayouts have no click handling, so they are only stored and later nulled.
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.anchorLayout = Utils.findRequiredViewAsType(source, R.id.a, "field 'anchorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XuexiaodituActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the nulled View fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSheng = null;
    target.mShi = null;
    target.mQu = null;
    target.mChaxun = null;
    target.mLl = null;
    target.anchorLayout = null;

    // Detaching the listeners breaks their reference to the activity held through the captured
    // target.
    shengView.setOnClickListener(null);
    shengView = null;
    shiView.setOnClickListener(null);
    shiView = null;
    quView.setOnClickListener(null);
    quView = null;
    chaxunView.setOnClickListener(null);
    chaxunView = null;
  }
}
