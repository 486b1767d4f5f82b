/*
 * Binds four clickable views of PaihangbangActivity: the ImageViews mBack and mSearch and the
 * TextViews mChuanguan and mJifen. Each goes through a required lookup, a typed cast and a
 * debounced listener that passes the clicked view to one onViewClicked(View). unbind clears the
 * target first, then the activity's fields, and then detaches and drops each listener.
 */
package com.dorrivik.englishlearn.activity.banji.chuangguan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;

public class PaihangbangActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; the null check there makes a repeated
   * unbind throw IllegalStateException.
   */
  private PaihangbangActivity target;

  private View backView;

  private View chuanguanView;

  private View jifenView;

  private View searchView;

  @UiThread
  public PaihangbangActivity_ViewBinding(PaihangbangActivity target) {
    // Convenience form for activities, which uses the decor view as the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaihangbangActivity_ViewBinding(final PaihangbangActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    // castView fails with the field description if the view at this id is not an ImageView, so
    // layout and field types must agree.
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the view itself, so the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chuanguan, "field 'mChuanguan' and method 'onViewClicked'");
    target.mChuanguan = Utils.castView(view, R.id.chuanguan, "field 'mChuanguan'", TextView.class);
    chuanguanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen, "field 'mJifen' and method 'onViewClicked'");
    target.mJifen = Utils.castView(view, R.id.jifen, "field 'mJifen'", TextView.class);
    jifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onViewClicked'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", ImageView.class);
    searchView = view;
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
    PaihangbangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first is what marks this binding as spent for the check above.
    this.target = null;

    target.mBack = null;
    target.mChuanguan = null;
    target.mJifen = null;
    target.mSearch = null;

    backView.setOnClickListener(null);
    backView = null;
    chuanguanView.setOnClickListener(null);
    chuanguanView = null;
    jifenView.setOnClickListener(null);
    jifenView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
