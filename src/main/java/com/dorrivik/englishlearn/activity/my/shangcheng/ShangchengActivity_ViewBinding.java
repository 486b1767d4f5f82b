/*
 * Binds ShangchengActivity's search bar by id: the tv_right_finish and search text views, the
 * clear image view, and the mSh input. The three clickable views share target.onViewClicked(View),
 * which receives the tapped view. The layout must be in place before construction, and unbind()
 * clears four fields and three listeners exactly once.
 */
package com.dorrivik.englishlearn.activity.my.shangcheng;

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

public class ShangchengActivity_ViewBinding implements Unbinder {
  private ShangchengActivity target;

  /**
   * Private copies of the three clickable views, used only by unbind() to remove listeners.
   */
  private View tvRightFinishView;

  private View clearView;

  private View searchView;

  @UiThread
  public ShangchengActivity_ViewBinding(ShangchengActivity target) {
    // The decor view is the search root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShangchengActivity_ViewBinding(final ShangchengActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up untyped, then cast to TextView for the field; the same object receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_right_finish, "field 'mTvRightFinish' and method 'onViewClicked'");
    target.mTvRightFinish = Utils.castView(view, R.id.tv_right_finish, "field 'mTvRightFinish'", TextView.class);
    tvRightFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input field is bound as EditText with no listener; a missing id or wrong type throws
    // with the quoted description.
    target.mSh = Utils.findRequiredViewAsType(source, R.id.sh, "field 'mSh'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'mClear' and method 'onViewClicked'");
    // clear is cast to ImageView rather than TextView, but it forwards to the same handler as the
    // text views.
    target.mClear = Utils.castView(view, R.id.clear, "field 'mClear'", ImageView.class);
    clearView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs the re-enable step posted by the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onViewClicked'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", TextView.class);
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
    ShangchengActivity target = this.target;
    // A repeated unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRightFinish = null;
    target.mSh = null;
    target.mClear = null;
    target.mSearch = null;

    // Removing each listener releases the anonymous class that holds target; each private field is
    // then cleared.
    tvRightFinishView.setOnClickListener(null);
    tvRightFinishView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
