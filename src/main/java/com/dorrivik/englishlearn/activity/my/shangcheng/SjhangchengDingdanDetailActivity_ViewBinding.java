/*
 * Assigns ten display views of SjhangchengDingdanDetailActivity by id, all text views except one
 * ImageView and one LinearLayout. No view gets a click listener. unbind() sets each field back to
 * null and may be called only once.
 */
package com.dorrivik.englishlearn.activity.my.shangcheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;

public class SjhangchengDingdanDetailActivity_ViewBinding implements Unbinder {
  private SjhangchengDingdanDetailActivity target;

  @UiThread
  public SjhangchengDingdanDetailActivity_ViewBinding(SjhangchengDingdanDetailActivity target) {
    // Uses the decor view as root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is not declared final here because no anonymous listener captures it.
   */
  @UiThread
  public SjhangchengDingdanDetailActivity_ViewBinding(SjhangchengDingdanDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if its id is missing or the view has another
    // type, so every one of the ten ids must exist in the layout.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mDingdanhao = Utils.findRequiredViewAsType(source, R.id.dingdanhao, "field 'mDingdanhao'", TextView.class);
    target.mXiaohema = Utils.findRequiredViewAsType(source, R.id.xiaohema, "field 'mXiaohema'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mLingqutime = Utils.findRequiredViewAsType(source, R.id.lingqutime, "field 'mLingqutime'", TextView.class);
    // mLingquLl is bound as a LinearLayout and has no listener.
    target.mLingquLl = Utils.findRequiredViewAsType(source, R.id.lingqu_ll, "field 'mLingquLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SjhangchengDingdanDetailActivity target = this.target;
    // A second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared; there are no listeners to remove because none were set.
    target.mTime = null;
    target.mDingdanhao = null;
    target.mXiaohema = null;
    target.mImage = null;
    target.mTitle = null;
    target.mAddress = null;
    target.mNum = null;
    target.mMoney = null;
    target.mLingqutime = null;
    target.mLingquLl = null;
  }
}
