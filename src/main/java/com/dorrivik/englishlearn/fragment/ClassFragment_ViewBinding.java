/*
 * Connects ClassFragment to its inflated layout. The constructor looks up ten views by id, stores
 * each in the fragment's field, and routes every click on them to the fragment's onViewClicked
 * with the clicked view. It also keeps its own reference to each of those views so unbind can
 * later detach the listeners. Construct it on the UI thread once the layout exists, and call
 * unbind once when the view is torn down.
 */
package com.dorrivik.englishlearn.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;

public class ClassFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a repeated call.
   */
  private ClassFragment target;

  /**
   * This and the following View fields mirror the fragment's clickable fields, so unbind can still
   * remove listeners after the fragment's own fields are cleared.
   */
  private View kaoqintongjiRlView;

  private View kechengbiaoRlView;

  private View jiaocaiRlView;

  private View kehuozuoyeRlView;

  private View cuotijiRlView;

  private View zhongdianlianxiRlView;

  private View chuanguanRlView;

  private View jiangyiRlView;

  private View titleTvView;

  private View dayiTvView;

  @UiThread
  public ClassFragment_ViewBinding(final ClassFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.kaoqintongji_rl, "field 'mKaoqintongjiRl' and method 'onViewClicked'");
    // castView checks the found view's class, so a different widget type at this id fails binding
    // with a message naming mKaoqintongjiRl.
    target.mKaoqintongjiRl = Utils.castView(view, R.id.kaoqintongji_rl, "field 'mKaoqintongjiRl'", RelativeLayout.class);
    kaoqintongjiRlView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method and pass the clicked view, so the fragment must
        // branch on the view's id. Adding a clickable view here means adding a case there too.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kechengbiao_rl, "field 'mKechengbiaoRl' and method 'onViewClicked'");
    target.mKechengbiaoRl = Utils.castView(view, R.id.kechengbiao_rl, "field 'mKechengbiaoRl'", RelativeLayout.class);
    kechengbiaoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiaocai_rl, "field 'mJiaocaiRl' and method 'onViewClicked'");
    target.mJiaocaiRl = Utils.castView(view, R.id.jiaocai_rl, "field 'mJiaocaiRl'", RelativeLayout.class);
    jiaocaiRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kehuozuoye_rl, "field 'mKehuozuoyeRl' and method 'onViewClicked'");
    target.mKehuozuoyeRl = Utils.castView(view, R.id.kehuozuoye_rl, "field 'mKehuozuoyeRl'", RelativeLayout.class);
    kehuozuoyeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cuotiji_rl, "field 'mCuotijiRl' and method 'onViewClicked'");
    target.mCuotijiRl = Utils.castView(view, R.id.cuotiji_rl, "field 'mCuotijiRl'", RelativeLayout.class);
    cuotijiRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhongdianlianxi_rl, "field 'mZhongdianlianxiRl' and method 'onViewClicked'");
    target.mZhongdianlianxiRl = Utils.castView(view, R.id.zhongdianlianxi_rl, "field 'mZhongdianlianxiRl'", RelativeLayout.class);
    zhongdianlianxiRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chuanguan_rl, "field 'mChuanguanRl' and method 'onViewClicked'");
    target.mChuanguanRl = Utils.castView(view, R.id.chuanguan_rl, "field 'mChuanguanRl'", RelativeLayout.class);
    chuanguanRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiangyi_rl, "field 'mJiangyiRl' and method 'onViewClicked'");
    target.mJiangyiRl = Utils.castView(view, R.id.jiangyi_rl, "field 'mJiangyiRl'", RelativeLayout.class);
    jiangyiRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tv, "field 'mTitleTv' and method 'onViewClicked'");
    // mTitleTv and mDayiTv are cast to TextView rather than RelativeLayout but join the same click
    // routing.
    target.mTitleTv = Utils.castView(view, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    titleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dayi_tv, "field 'mDayiTv' and method 'onViewClicked'");
    target.mDayiTv = Utils.castView(view, R.id.dayi_tv, "field 'mDayiTv'", TextView.class);
    dayiTvView = view;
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
    ClassFragment target = this.target;
    // Guards against a double unbind: this.target is nulled right after, so a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code that reads these fragment fields after unbind sees null.
    target.mKaoqintongjiRl = null;
    target.mKechengbiaoRl = null;
    target.mJiaocaiRl = null;
    target.mKehuozuoyeRl = null;
    target.mCuotijiRl = null;
    target.mZhongdianlianxiRl = null;
    target.mChuanguanRl = null;
    target.mJiangyiRl = null;
    target.mTitleTv = null;
    target.mDayiTv = null;

    // Listeners are removed through the views kept here, because the fragment fields were nulled
    // just above. Each listener holds the fragment, so leaving it attached would keep the fragment
    // reachable from the view.
    kaoqintongjiRlView.setOnClickListener(null);
    kaoqintongjiRlView = null;
    kechengbiaoRlView.setOnClickListener(null);
    kechengbiaoRlView = null;
    jiaocaiRlView.setOnClickListener(null);
    jiaocaiRlView = null;
    kehuozuoyeRlView.setOnClickListener(null);
    kehuozuoyeRlView = null;
    cuotijiRlView.setOnClickListener(null);
    cuotijiRlView = null;
    zhongdianlianxiRlView.setOnClickListener(null);
    zhongdianlianxiRlView = null;
    chuanguanRlView.setOnClickListener(null);
    chuanguanRlView = null;
    jiangyiRlView.setOnClickListener(null);
    jiangyiRlView = null;
    titleTvView.setOnClickListener(null);
    titleTvView = null;
    dayiTvView.setOnClickListener(null);
    dayiTvView = null;
  }
}
