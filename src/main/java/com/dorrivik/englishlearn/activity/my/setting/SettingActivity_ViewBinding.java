/*
 * Binds SettingActivity's six clickable text views by id, and every tap goes to the same
 * target.onViewClicked(View) with the tapped view as its argument. Each view is stored both in the
 * activity's field and in a private field here. That way unbind() can first set the activity's
 * fields to null and then remove each listener. The layout must be in place before construction,
 * and unbind() works only once.
 */
package com.dorrivik.englishlearn.activity.my.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * One private field per clickable view; these are only read in unbind() to detach listeners.
   */
  private View xiugaishoujihaoView;

  private View xiugaimimaView;

  private View qingchuhuancunView;

  private View guanyuwomenView;

  private View tuichuView;

  private View banbengengxinView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view is not a TextView, the lookup fails with an exception whose
    // message includes the quoted description.
    view = Utils.findRequiredView(source, R.id.xiugaishoujihao, "field 'mXiugaishoujihao' and method 'onViewClicked'");
    target.mXiugaishoujihao = Utils.castView(view, R.id.xiugaishoujihao, "field 'mXiugaishoujihao'", TextView.class);
    xiugaishoujihaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the tapped view, so the activity tells the six entries apart by
        // the view or its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiugaimima, "field 'mXiugaimima' and method 'onViewClicked'");
    target.mXiugaimima = Utils.castView(view, R.id.xiugaimima, "field 'mXiugaimima'", TextView.class);
    xiugaimimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qingchuhuancun, "field 'mQingchuhuancun' and method 'onViewClicked'");
    target.mQingchuhuancun = Utils.castView(view, R.id.qingchuhuancun, "field 'mQingchuhuancun'", TextView.class);
    qingchuhuancunView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs the re-enable step posted by the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanyuwomen, "field 'mGuanyuwomen' and method 'onViewClicked'");
    target.mGuanyuwomen = Utils.castView(view, R.id.guanyuwomen, "field 'mGuanyuwomen'", TextView.class);
    guanyuwomenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuichu, "field 'mTuichu' and method 'onViewClicked'");
    target.mTuichu = Utils.castView(view, R.id.tuichu, "field 'mTuichu'", TextView.class);
    tuichuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last entry follows the same pattern: the raw view is kept here, the cast view goes to
    // the activity, and the listener forwards p0.
    view = Utils.findRequiredView(source, R.id.banbengengxin, "field 'mBanbengengxin' and method 'onViewClicked'");
    target.mBanbengengxin = Utils.castView(view, R.id.banbengengxin, "field 'mBanbengengxin'", TextView.class);
    banbengengxinView = view;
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
    SettingActivity target = this.target;
    // target is cleared on the first call, so a second unbind() throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are set to null first; the private copies below still reach the views
    // for listener removal.
    target.mXiugaishoujihao = null;
    target.mXiugaimima = null;
    target.mQingchuhuancun = null;
    target.mGuanyuwomen = null;
    target.mTuichu = null;
    target.mBanbengengxin = null;

    // Setting each listener to null releases the anonymous classes that hold target.
    xiugaishoujihaoView.setOnClickListener(null);
    xiugaishoujihaoView = null;
    xiugaimimaView.setOnClickListener(null);
    xiugaimimaView = null;
    qingchuhuancunView.setOnClickListener(null);
    qingchuhuancunView = null;
    guanyuwomenView.setOnClickListener(null);
    guanyuwomenView = null;
    tuichuView.setOnClickListener(null);
    tuichuView = null;
    banbengengxinView.setOnClickListener(null);
    banbengengxinView = null;
  }
}
