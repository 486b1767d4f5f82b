/*
 * Looks up the views of the activity's layout, stores them in the activity's fields, and routes
 * clicks on three of those views to the activity's single onViewClicked method. The constructor
 * must run on the UI thread after the layout exists, because each lookup is required and throws if
 * the id is absent or the view has the wrong type. The three clickable views are also kept here,
 * so that unbind can later clear the activity's fields and remove every listener it added, in one
 * call.
 */
package com.dorrivik.englishlearn.activity.my.dingke;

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
import com.dorrivik.englishlearn.weight.RoundImageView;

public class DingkeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private DingkeDetailActivity target;

  /**
   * The clickable views are held here as well as in the activity, so unbind can still reach them
   * to remove listeners after the activity's fields are cleared.
   */
  private View mViewC;

  private View mViewD;

  private View mViewZhifu;

  @UiThread
  public DingkeDetailActivity_ViewBinding(DingkeDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DingkeDetailActivity_ViewBinding(final DingkeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mDingdanhao = Utils.findRequiredViewAsType(source, R.id.dingdanhao, "field 'mDingdanhao'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mBiaoqianTv = Utils.findRequiredViewAsType(source, R.id.biaoqian_tv, "field 'mBiaoqianTv'", TextView.class);
    target.mBiaoqianRl = Utils.findRequiredViewAsType(source, R.id.biaoqian_rl, "field 'mBiaoqianRl'", RelativeLayout.class);
    target.mWeekTv = Utils.findRequiredViewAsType(source, R.id.weekTv, "field 'mWeekTv'", TextView.class);
    target.mTimeTv0 = Utils.findRequiredViewAsType(source, R.id.timeTv0, "field 'mTimeTv0'", TextView.class);
    target.mA = Utils.findRequiredViewAsType(source, R.id.a, "field 'mA'", LinearLayout.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'mAddressTv'", TextView.class);
    target.mB = Utils.findRequiredViewAsType(source, R.id.b, "field 'mB'", LinearLayout.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'mTimeTv'", TextView.class);
    target.mIcon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'mIcon1'", RoundImageView.class);
    target.mName1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'mName1'", TextView.class);
    // Found as a plain View and cast separately, so the same object can be stored in mViewC and
    // given a listener; the description string names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.c, "field 'mC' and method 'onViewClicked'");
    target.mC = Utils.castView(view, R.id.c, "field 'mC'", LinearLayout.class);
    mViewC = view;
    // The debouncing listener drops rapid repeat clicks, and all three listeners call the same
    // onViewClicked, so that method has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIcon2 = Utils.findRequiredViewAsType(source, R.id.icon2, "field 'mIcon2'", RoundImageView.class);
    target.mName2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'mName2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.d, "field 'mD' and method 'onViewClicked'");
    target.mD = Utils.castView(view, R.id.d, "field 'mD'", LinearLayout.class);
    mViewD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'mPriceTv'", TextView.class);
    target.mShengyuTv = Utils.findRequiredViewAsType(source, R.id.shengyuTv, "field 'mShengyuTv'", TextView.class);
    target.mShengyuLl = Utils.findRequiredViewAsType(source, R.id.shengyu_ll, "field 'mShengyuLl'", LinearLayout.class);
    target.mZhifuFangshitV = Utils.findRequiredViewAsType(source, R.id.zhifuFangshitV, "field 'mZhifuFangshitV'", TextView.class);
    target.mZhifufangshiLl = Utils.findRequiredViewAsType(source, R.id.zhifufangshi_ll, "field 'mZhifufangshiLl'", LinearLayout.class);
    target.mZhifushijianTv = Utils.findRequiredViewAsType(source, R.id.zhifushijianTv, "field 'mZhifushijianTv'", TextView.class);
    target.mZhifushijianLl = Utils.findRequiredViewAsType(source, R.id.zhifushijian_ll, "field 'mZhifushijianLl'", LinearLayout.class);
    // This clickable view is cast to TextView, unlike the two LinearLayout ones above, so the
    // activity's field must be typed to match.
    view = Utils.findRequiredView(source, R.id.zhifu, "field 'mZhifu' and method 'onViewClicked'");
    target.mZhifu = Utils.castView(view, R.id.zhifu, "field 'mZhifu'", TextView.class);
    mViewZhifu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mZhifuLl = Utils.findRequiredViewAsType(source, R.id.zhifu_ll, "field 'mZhifuLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DingkeDetailActivity target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind sees the bindings as already released even
    // though the remaining lines still use the local copy.
    this.target = null;

    // Setting each bound field to null drops the activity's references to its views.
    target.mDingdanhao = null;
    target.mTitleTv = null;
    target.mBiaoqianTv = null;
    target.mBiaoqianRl = null;
    target.mWeekTv = null;
    target.mTimeTv0 = null;
    target.mA = null;
    target.mAddressTv = null;
    target.mB = null;
    target.mTimeTv = null;
    target.mIcon1 = null;
    target.mName1 = null;
    target.mC = null;
    target.mIcon2 = null;
    target.mName2 = null;
    target.mD = null;
    target.mPriceTv = null;
    target.mShengyuTv = null;
    target.mShengyuLl = null;
    target.mZhifuFangshitV = null;
    target.mZhifufangshiLl = null;
    target.mZhifushijianTv = null;
    target.mZhifushijianLl = null;
    target.mZhifu = null;
    target.mZhifuLl = null;

    // Each listener captures target, so removing it stops the view from keeping the activity
    // reachable; the view fields are then released too.
    mViewC.setOnClickListener(null);
    mViewC = null;
    mViewD.setOnClickListener(null);
    mViewD = null;
    mViewZhifu.setOnClickListener(null);
    mViewZhifu = null;
  }
}
