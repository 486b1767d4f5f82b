/*
 * Binds XuanzexuexiaoActivity's views by id. Five of them (sure, sheng, shi, qu and chaxun) are
 * clickable and send the tapped view to target.onViewClicked(View). The others, a
 * PullToRefreshListView and two layouts, are only assigned. Each clickable view is also kept in a
 * private field, so unbind() can remove its listener after the activity's fields are set to null.
 * The layout must be set before construction, and unbind() runs once.
 */
package com.dorrivik.englishlearn.activity.my.shangcheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;

public class XuanzexuexiaoActivity_ViewBinding implements Unbinder {
  private XuanzexuexiaoActivity target;

  /**
   * Private copies of the five clickable views, read only in unbind().
   */
  private View sureView;

  private View shengView;

  private View shiView;

  private View quView;

  private View chaxunView;

  @UiThread
  public XuanzexuexiaoActivity_ViewBinding(XuanzexuexiaoActivity target) {
    // The decor view is the search root, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XuanzexuexiaoActivity_ViewBinding(final XuanzexuexiaoActivity target, View source) {
    this.target = target;

    View view;
    // Untyped lookup first, then a cast for the field; the same object receives the listener.
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the tapped view, so the activity tells the five clickable views
        // apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    // The list is bound with no listener; its lookup throws if the id listView holds a view of
    // another class.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.sheng, "field 'mSheng' and method 'onViewClicked'");
    target.mSheng = Utils.castView(view, R.id.sheng, "field 'mSheng'", TextView.class);
    shengView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs the re-enable step posted by the first click.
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
    // The last clickable view, chaxun, uses the same pattern and the same handler as the four
    // before it.
    view = Utils.findRequiredView(source, R.id.chaxun, "field 'mChaxun' and method 'onViewClicked'");
    target.mChaxun = Utils.castView(view, R.id.chaxun, "field 'mChaxun'", TextView.class);
    chaxunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last two views are only looked up and cast, with no listener, so unbind() just sets them
    // to null.
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.mA = Utils.findRequiredViewAsType(source, R.id.a, "field 'mA'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XuanzexuexiaoActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSure = null;
    target.mListView = null;
    target.mSheng = null;
    target.mShi = null;
    target.mQu = null;
    target.mChaxun = null;
    target.mLl = null;
    target.mA = null;

    // Listeners are removed through the private copies, because the activity's fields were already
    // set to null above.
    sureView.setOnClickListener(null);
    sureView = null;
    shengView.setOnClickListener(null);
    shengView = null;
    shiView.setOnClickListener(null);
    shiView = null;
    quView.setOnClickListener(null);
    quView = null;
    // Clearing the last listener drops the final anonymous class that holds target.
    chaxunView.setOnClickListener(null);
    chaxunView = null;
  }
}
