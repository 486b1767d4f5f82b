/*
 * Binds the views of a BindActivity screen to the activity's fields and sends their clicks to the
 * activity's onViewClicked, following Butter Knife's Unbinder contract. The constructor finds each
 * required view in a source view tree and casts it to the field's type. For clickable views it
 * also installs a debouncing click listener and keeps the view in a private field. unbind may run
 * once after construction; it nulls the activity's view fields and detaches those listeners
 * through the kept views.
 */
package com.dorrivik.englishlearn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.englishlearn.R;

public class BindActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, so a null value means the bindings are
   * already cleared.
   */
  private BindActivity target;

  /**
   * Each of the nine View fields keeps a view that was given a click listener, so unbind can
   * detach it later; the fields are named only by number and are used as they stand.
   */
  private View view2131296681;

  private View view2131296497;

  private View view2131296508;

  private View view2131296509;

  private View view2131297235;

  private View view2131296603;

  private View view2131297088;

  private View view2131297260;

  private View view2131297262;

  /**
   * Uses the window's decor view as the lookup root so every id in the activity's content is
   * reachable; the content view must already be set, or the required lookups fail.
   */
  @UiThread
  public BindActivity_ViewBinding(BindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view whose subtree contains all of these ids; a missing id or a wrong view
   * type makes the Utils lookups throw instead of leaving a field null.
   */
  @UiThread
  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used here rather than findRequiredViewAsType because the untyped View is
    // needed again for the listener and the kept field; the description string names the field and
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.noAccount_rb, "field 'mNoAccountRb' and method 'onViewClicked'");
    target.mNoAccountRb = Utils.castView(view, R.id.noAccount_rb, "field 'mNoAccountRb'", RadioButton.class);
    view2131296681 = view;
    // Butter Knife's debouncing listener drops a click that arrives before an earlier one has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views share this one handler, so onViewClicked must branch on the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.haveAccount_rb, "field 'mHaveAccountRb' and method 'onViewClicked'");
    target.mHaveAccountRb = Utils.castView(view, R.id.haveAccount_rb, "field 'mHaveAccountRb'", RadioButton.class);
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings such as the edit texts get no listener, so no View is kept for them and
    // unbind only nulls the field.
    target.mYiyouphoneEd = Utils.findRequiredViewAsType(source, R.id.yiyouphone_ed, "field 'mYiyouphoneEd'", EditText.class);
    target.mYanzhengmaEd = Utils.findRequiredViewAsType(source, R.id.yanzhengma_ed, "field 'mYanzhengmaEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.huoqu_tv, "field 'mHuoquTv' and method 'onViewClicked'");
    target.mHuoquTv = Utils.castView(view, R.id.huoqu_tv, "field 'mHuoquTv'", TextView.class);
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNewPassEd = Utils.findRequiredViewAsType(source, R.id.newPass_ed, "field 'mNewPassEd'", EditText.class);
    target.mMoreEd = Utils.findRequiredViewAsType(source, R.id.more_ed, "field 'mMoreEd'", EditText.class);
    target.mYaoqingmaEd = Utils.findRequiredViewAsType(source, R.id.yaoqingma_ed, "field 'mYaoqingmaEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iamge, "field 'mIamge' and method 'onViewClicked'");
    target.mIamge = Utils.castView(view, R.id.iamge, "field 'mIamge'", ImageView.class);
    view2131296509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi_tv, "field 'mXieyiTv' and method 'onViewClicked'");
    target.mXieyiTv = Utils.castView(view, R.id.xieyi_tv, "field 'mXieyiTv'", TextView.class);
    view2131297235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The LinearLayout behind mLl is clickable as a whole, unlike the noAccount_ll and
    // haveAccount_ll layouts, which are only bound as fields.
    view = Utils.findRequiredView(source, R.id.ll, "field 'mLl' and method 'onViewClicked'");
    target.mLl = Utils.castView(view, R.id.ll, "field 'mLl'", LinearLayout.class);
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'mSureTv' and method 'onViewClicked'");
    target.mSureTv = Utils.castView(view, R.id.sure_tv, "field 'mSureTv'", TextView.class);
    view2131297088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNoAccountLl = Utils.findRequiredViewAsType(source, R.id.noAccount_ll, "field 'mNoAccountLl'", LinearLayout.class);
    target.mPhoneEd = Utils.findRequiredViewAsType(source, R.id.phone_ed, "field 'mPhoneEd'", EditText.class);
    target.mYiyouyanzhengmaEd = Utils.findRequiredViewAsType(source, R.id.yiyouyanzhengma_ed, "field 'mYiyouyanzhengmaEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yiyouhuoqu_tv, "field 'mYiyouhuoquTv' and method 'onViewClicked'");
    target.mYiyouhuoquTv = Utils.castView(view, R.id.yiyouhuoqu_tv, "field 'mYiyouhuoquTv'", TextView.class);
    view2131297260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yiyousure_tv, "field 'mYiyousureTv' and method 'onViewClicked'");
    target.mYiyousureTv = Utils.castView(view, R.id.yiyousure_tv, "field 'mYiyousureTv'", TextView.class);
    view2131297262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHaveAccountLl = Utils.findRequiredViewAsType(source, R.id.haveAccount_ll, "field 'mHaveAccountLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindActivity target = this.target;
    // A second call throws because target was already set to null, so callers must pair each
    // binding with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so the layout can be
    // released after unbinding.
    target.mNoAccountRb = null;
    target.mHaveAccountRb = null;
    target.mYiyouphoneEd = null;
    target.mYanzhengmaEd = null;
    target.mHuoquTv = null;
    target.mNewPassEd = null;
    target.mMoreEd = null;
    target.mYaoqingmaEd = null;
    target.mIamge = null;
    target.mXieyiTv = null;
    target.mLl = null;
    target.mSureTv = null;
    target.mNoAccountLl = null;
    target.mPhoneEd = null;
    target.mYiyouyanzhengmaEd = null;
    target.mYiyouhuoquTv = null;
    target.mYiyousureTv = null;
    target.mHaveAccountLl = null;

    // Each anonymous listener captures target, so removing it stops a view from keeping the
    // activity reachable; the kept fields are then nulled as well.
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
    view2131297235.setOnClickListener(null);
    view2131297235 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131297088.setOnClickListener(null);
    view2131297088 = null;
    view2131297260.setOnClickListener(null);
    view2131297260 = null;
    view2131297262.setOnClickListener(null);
    view2131297262 = null;
  }
}
