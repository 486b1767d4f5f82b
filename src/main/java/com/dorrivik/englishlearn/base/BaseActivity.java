/*
 * Shared base for the app's activities. onCreate registers each instance with AppManager and
 * creates its RxManager and Gson. setContentView goes through one path that binds ButterKnife,
 * wraps the root in FindViewUtils and calls the initView, setData and setListener hooks in that
 * order. Helpers build the title bar, show and hide one wait dialog, format times for
 * pull-to-refresh headers, launch activities by class and show two level-result dialogs that share
 * one reusable Dialog. onDestroy unbinds views and clears RxManager subscriptions, so
 * setContentView must have run before the activity is destroyed.
 */
package com.dorrivik.englishlearn.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.home.QuanbukechengActivity;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.utils.FindViewUtils;
import com.dorrivik.englishlearn.utils.ScreenSizeUtil;
import com.dorrivik.englishlearn.utils.dialog.DialogHelper;
import com.dorrivik.englishlearn.utils.dialog.WaitDialog;
import com.dorrivik.englishlearn.weight.baserx.RxManager;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Created in onCreate and cleared in onDestroy, so subscriptions registered here end with the
     * activity.
     */
    public RxManager mRxManager;
    protected FindViewUtils mFindViewUtils;
    private Unbinder mUnbinder;
    /**
     * Static and written on every onResume, so it refers to whichever BaseActivity resumed most
     * recently; getForegroundActivity reads it.
     */
    private static BaseActivity mForegroundActivity = null;
    /**
     * Holds only the latest wait dialog: each showWaitDialog call replaces it, and hideWaitDialog
     * dismisses only this one.
     */
    private WaitDialog dialog;
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private PullToRefreshListView mPullToRefreshListView;
    /**
     * Created by the first result dialog and reused afterwards; each show call swaps in freshly
     * inflated content.
     */
    public Dialog mDialog;//提示的dialog

    public Gson mGson;
    public BaseReq mBaseReq;

    public static BaseActivity getForegroundActivity() {
        return mForegroundActivity;
    }

    @Override
    protected void onResume() {
        mForegroundActivity = this;
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        mRxManager = new RxManager();
        mGson = new Gson();

    }

    public String toJson(BaseReq bean) {
        return mGson.toJson(bean);
    }

    /**
     * XML绑定Activity
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mUnbinder = ButterKnife.bind(this);
        // The layout is inflated a second time and passed to the View overload. That overload
        // replaces the content just set, rebinds ButterKnife to the new views and runs the setup
        // hooks once, so bound fields point at the views actually on screen.
        View contentView = getLayoutInflater().inflate(layoutResID, null);
        setContentView(contentView);
    }

    /**
     * 绑定XML
     */
    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        mUnbinder = ButterKnife.bind(this);
        // FindViewUtils wraps the root given here, so setLastUpdateTime and subclasses look views
        // up inside this content.
        mFindViewUtils = new FindViewUtils(contentView);

        // The hooks run only after binding, so bound fields and mFindViewUtils are ready in
        // initView; setData and then setListener follow.
        initView();
        setData();
        setListener();

    }

    protected void initView() {

    }

    protected void setData() {

    }

    protected void setListener() {

    }

    /**
     * 显示进度窗口
     */
    public WaitDialog showWaitDialog() {
        dialog = DialogHelper.getWaitDialog(this);
        dialog.show();
        return dialog;
    }

    public WaitDialog showWaitDialog(int i) {
        return null;
    }

    /**
     * 显示等待窗口
     */
    public WaitDialog showWaitDialog(String message) {
        dialog = DialogHelper.getWaitDialog(this);
        TextView mProgress = (TextView) dialog.findViewById(R.id.tv_progress);
        // A null message falls back to the R.string.waitting text; any other message is shown as
        // given.
        if (message != null) {
            mProgress.setText(message);

        } else {
            mProgress.setText(getstring(R.string.waitting));

        }

        dialog.show();
        return dialog;
    }

    /**
     * 隐藏等待窗口
     */
    public void hideWaitDialog() {
        // Does nothing if no wait dialog was ever created or the current one is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * 头部
     */
    public void initTopTitleBar(int viewIsTrue, String itileStr) {
        ImageView back = (ImageView) findViewById(R.id.back);
        // viewIsTrue is a View visibility constant; the click listener is attached only for
        // VISIBLE, so a hidden or gone button gets no listener.
        back.setVisibility(viewIsTrue);
        if (viewIsTrue == View.VISIBLE) {
            back.setOnClickListener(this);
        }
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(itileStr);
    }

    /**
     * 头部
     */
    public void initTopTitleBar(int viewIsTrue, String itileStr, int colorid) {
        RelativeLayout rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        // colorid is used here directly as an ARGB color value, unlike the four-argument overload,
        // which treats it as a resource id.
        rl_title.setBackgroundColor(colorid);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(viewIsTrue);
        if (viewIsTrue == View.VISIBLE) {
            back.setOnClickListener(this);
        }
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(itileStr);
    }

    /**
     * 头部
     */
    public void initTopTitleBar(int viewIsTrue, String itileStr, int colorid, int white) {
        RelativeLayout rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        // Both colorid and white are color resource ids, resolved through getResources().getColor.
        rl_title.setBackgroundColor(this.getResources().getColor(colorid));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(viewIsTrue);
        if (viewIsTrue == View.VISIBLE) {
            back.setOnClickListener(this);
        }
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(itileStr);
        tvTitle.setTextColor(this.getResources().getColor(white));
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                // The title bar's back button closes this activity; any other id is ignored.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on setContentView having assigned mUnbinder earlier in the lifecycle.
        mUnbinder.unbind();
        mRxManager.clear();

    }

    public String formatDateTime(long time) {
        // Zero means no time and yields an empty string; any other value is shown as month-day
        // hour:minute, without the year, in the default time zone.
        if (0 == time) {
            return "";
        }

        return mDateFormat.format(new Date(time));
    }

    /**
     * 下拉刷新头部时间显示
     */
    public void setLastUpdateTime(int viewId) {
        // viewId must name a PullToRefreshListView inside the content view; its label is set to
        // the current time in the short MM-dd HH:mm form.
        mPullToRefreshListView = (PullToRefreshListView) mFindViewUtils.findViewById(viewId);
        String text = formatDateTime(System.currentTimeMillis());
        mPullToRefreshListView.setLastUpdatedLabel(text);
    }

    /**
     * 将日期格式化为字符串
     */
    public String getTime(Date date) {
        // Builds a new formatter on each call and includes the year, unlike formatDateTime.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dateFormat.format(date);
    }

    //获取字符串
    public String getstring(int string) {

        return getResources().getString(string);
    }

    /**
     * activity跳转
     */
    public void startActivity(Class<?> cls) {
        // Passes a null bundle, so the intent carries no extras.
        startActivity(cls, null);
    }

    /**
     * activity跳转
     */
    public void startActivityForResult(Class<?> cls, int i) {
        startActivityForResult(cls, null, i);
    }

    /**
     * activity跳转
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int i) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // i is the request code handed back to onActivityResult.
        startActivityForResult(intent, i);
    }

    /**
     * activity跳转
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    public void showDialogFail(String giveSecond, String questionRequired) {
        // One Dialog instance is kept and reused by both result dialogs; the layout is re-inflated
        // on every call, so earlier text and listeners are replaced.
        if (mDialog == null) {
            mDialog = new Dialog(this, R.style.dialog_bottom_style);
        }
        View view = View.inflate(this, R.layout.baomimg_base_layout3, null);
        TextView tv_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_content_tv);
        TextView yaoqiu = (TextView) view.findViewById(R.id.yaoqiu);
        // questionRequired is inserted as-is into the requirement line.
        yaoqiu.setText("闯关成功要求：至少正确" + questionRequired + "题");
        tv_title.setText("本次闯关失败，请继续努力！");
        TextView tv_try = (TextView) view.findViewById(R.id.try_again);
        TextView tv_else = (TextView) view.findViewById(R.id.elseKe);
        tv_try.setText("再试一次");
        tv_else.setText("去学习");
        tv_try.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                finish();
            }
        });
        // Starts QuanbukechengActivity before dismissing the dialog and finishing, so the new
        // activity takes this one's place.
        tv_else.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(QuanbukechengActivity.class);
                mDialog.dismiss();
                finish();
            }
        });
        tv_content.setText(giveSecond);
        mDialog.setContentView(view);
        Window win = mDialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        int widthPixels = ScreenSizeUtil.getScreenWidth(this);
        // The dialog width is 80% of the screen width, truncated to an int: a 1080-pixel-wide
        // screen gives 864.
        lp.width = (int) (widthPixels * 0.8);
        win.setAttributes(lp);
        win.setGravity(Gravity.CENTER);
        mDialog.show();
    }

    public void showDialogSucess(String giveSecond, String questionRequired) {
        if (mDialog == null) {
            mDialog = new Dialog(this, R.style.dialog_bottom_style);
        }
        View view = View.inflate(this, R.layout.baomimg_base_layout3, null);
        TextView tv_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_content_tv);
        tv_title.setText("恭喜你，闯关闯关！");
        TextView tv_try = (TextView) view.findViewById(R.id.try_again);
        TextView tv_else = (TextView) view.findViewById(R.id.elseKe);
        TextView yaoqiu = (TextView) view.findViewById(R.id.yaoqiu);
        yaoqiu.setText("闯关成功要求：至少正确" + questionRequired + "题");
        tv_try.setText("下一关");
        // The success dialog hides the second button, leaving one action that dismisses the dialog
        // and finishes the activity.
        tv_else.setVisibility(View.GONE);
        tv_try.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                finish();
            }
        });
        tv_content.setText(giveSecond);
        mDialog.setContentView(view);
        Window win = mDialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        int widthPixels = ScreenSizeUtil.getScreenWidth(this);
        lp.width = (int) (widthPixels * 0.8);
        win.setAttributes(lp);
        win.setGravity(Gravity.CENTER);
        mDialog.show();
    }
}
