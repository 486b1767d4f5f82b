/*
 * Binds the pay screen's views to fields of a ShangchengPayActivity and sends clicks on three of
 * them to its onViewClicked. The constructor looks up each view by id under a source view, casts
 * it and assigns it to the target. It keeps the three clickable views in its own fields so their
 * listeners can be removed later. unbind may be called once after binding; it nulls the target's
 * fields, detaches those listeners, and throws on a second call.
 */
package com.dorrivik.englishlearn.activity.my.shangcheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;

public class ShangchengPayActivity_ViewBinding implements Unbinder {
  private ShangchengPayActivity target;

  private View view2131297088;

  private View view2131297218;

  private View view2131297276;

  @UiThread
  public ShangchengPayActivity_ViewBinding(ShangchengPayActivity target) {
    // The one-argument form searches from the activity's window decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShangchengPayActivity_ViewBinding(final ShangchengPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if sure_tv is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'mSureTv' and method 'onViewClicked'");
    target.mSureTv = Utils.castView(view, R.id.sure_tv, "field 'mSureTv'", TextView.class);
    view2131297088 = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before forwarding to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWeixinImage = Utils.findRequiredViewAsType(source, R.id.weixin_image, "field 'mWeixinImage'", ImageView.class);
    // The confirm button and both payment-option rows share onViewClicked, which tells them apart
    // by the view passed in.
    view = Utils.findRequiredView(source, R.id.weixin_rl, "field 'mWeixinRl' and method 'onViewClicked'");
    target.mWeixinRl = Utils.castView(view, R.id.weixin_rl, "field 'mWeixinRl'", RelativeLayout.class);
    view2131297218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifubao_rl, "field 'mZhifubaoRl' and method 'onViewClicked'");
    target.mZhifubaoRl = Utils.castView(view, R.id.zhifubao_rl, "field 'mZhifubaoRl'", RelativeLayout.class);
    view2131297276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMoneyLl = Utils.findRequiredViewAsType(source, R.id.money_ll, "field 'mMoneyLl'", LinearLayout.class);
    target.mZhifubaoImage = Utils.findRequiredViewAsType(source, R.id.zhifubao_image, "field 'mZhifubaoImage'", ImageView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.moneyTv, "field 'mMoneyTv'", TextView.class);
    target.mJifenTv = Utils.findRequiredViewAsType(source, R.id.jifenTv, "field 'mJifenTv'", TextView.class);
    target.mJinqianLl = Utils.findRequiredViewAsType(source, R.id.jinqian_ll, "field 'mJinqianLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangchengPayActivity target = this.target;
    // Nulling this.target right after the check makes a second unbind call fail here rather than
    // repeat the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSureTv = null;
    target.mWeixinImage = null;
    target.mWeixinRl = null;
    target.mZhifubaoRl = null;
    target.mMoneyLl = null;
    target.mZhifubaoImage = null;
    target.mMoneyTv = null;
    target.mJifenTv = null;
    target.mJinqianLl = null;

    // The kept view references let the listeners be removed, so the views stop holding the
    // anonymous listeners that capture the activity.
    view2131297088.setOnClickListener(null);
    view2131297088 = null;
    view2131297218.setOnClickListener(null);
    view2131297218 = null;
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
  }
}
