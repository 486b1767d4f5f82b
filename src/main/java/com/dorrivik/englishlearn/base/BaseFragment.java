/*
 * Shared base for the app's fragments. onCreate caches the arguments, and onViewCreated runs
 * initView, setData and setListener in that order; the base initView creates the RxManager,
 * BaseReq, Gson and FindViewUtils. onDestroy clears RxManager subscriptions, so subclasses that
 * override initView must call super. show and dismiss add and remove the fragment through a
 * back-stack transaction, guarded by mDismissed. The other helpers mirror BaseActivity's title
 * bar, wait dialog, timestamp and launch helpers, working through the host activity.
 */
package com.dorrivik.englishlearn.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.utils.FindViewUtils;
import com.dorrivik.englishlearn.utils.dialog.DialogHelper;
import com.dorrivik.englishlearn.utils.dialog.WaitDialog;
import com.dorrivik.englishlearn.weight.baserx.RxManager;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseFragment extends Fragment implements View.OnClickListener{

    public RxManager mRxManager;
    protected FindViewUtils mFindViewUtils;
    public BaseReq mBaseReq;
    public Gson mGson;

    protected Bundle mArgument;
    /**
     * Starts true so the first show goes ahead; show and dismiss each flip it, so a repeated call
     * to either does nothing.
     */
    protected boolean mDismissed = true;

    private WaitDialog dialog;
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private PullToRefreshListView mPullToRefreshListView;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when no arguments were set on the fragment.
        mArgument = getArguments();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        setData();
        setListener();
    }
    /*
   * 初始化视图
   */
    protected void initView(View view) {
        // All the shared helper objects are created here; an override that skips super leaves
        // mRxManager null when onDestroy calls clear.
        mRxManager = new RxManager();
        mBaseReq = new BaseReq();
        mGson = new Gson();
        mFindViewUtils = new FindViewUtils(view);
        int bg = getResources().getColor(R.color.white);
        // A white, clickable root consumes touches, so they do not pass to views underneath the
        // fragment.
        view.setBackgroundColor(bg);
        view.setClickable(true);

    }
    public String toJson(BaseReq bean) {
        return mGson.toJson(bean);
    }
    /*
    * 绑定View并处理
    */

    protected void setData() {


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRxManager.clear();

    }

    /*
    * 处理一些业务逻辑
    */
    protected void setListener() {

    }

    /**
     * Display the fragment.
     */
    public void show(FragmentManager manager, String tag) {
        if (mDismissed) {
            mDismissed = false;
            FragmentTransaction ft = manager.beginTransaction();
            // Added by tag without a container id, and pushed onto the back stack so a back press
            // pops it.
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    /**
     * Remove the fragment.
     */
    public void dismiss() {
        if (!mDismissed) {
            mDismissed = true;
            // Pops the back-stack entry that show pushed, then removes the fragment in a separate
            // transaction.
            getFragmentManager().popBackStack();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commit();
        }
    }
    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * 头部
     */
    public void initTopTitleBar(int viewIsTrue, String itileStr,int colorid,int white) {
        // Views are looked up in the host activity, so the fragment must be attached and the
        // activity layout must contain the title bar ids.
        RelativeLayout rl_title= (RelativeLayout) getActivity().findViewById(R.id.rl_title);
        rl_title.setBackgroundColor(this.getResources().getColor(colorid));
        ImageView back = (ImageView)getActivity().findViewById(R.id.back);
        back.setVisibility(viewIsTrue);
        if (viewIsTrue == View.VISIBLE) {
            back.setOnClickListener(this);
        }
        TextView tvTitle = (TextView) getActivity().findViewById(R.id.tv_title);
        tvTitle.setText(itileStr);
        tvTitle.setTextColor(this.getResources().getColor(white));

    }

    /**
     * 头部
     */
    public void initTopTitleBar(int viewIsTrue, String itileStr,int colorid) {
        RelativeLayout rl_title= (RelativeLayout) getActivity().findViewById(R.id.rl_title);
        // colorid is a raw color value here, while the four-argument overload resolves it as a
        // resource id.
        rl_title.setBackgroundColor(colorid);
        ImageView back = (ImageView)getActivity().findViewById(R.id.back);
        back.setVisibility(viewIsTrue);
        if (viewIsTrue == View.VISIBLE) {
            back.setOnClickListener(this);
        }
        TextView tvTitle = (TextView) getActivity().findViewById(R.id.tv_title);
        tvTitle.setText(itileStr);

    }


    /**
     * The back button listener set by initTopTitleBar lands here; the base does nothing, so
     * subclasses must handle the click.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 显示进度窗口
     */
    public WaitDialog showWaitDialog() {
        dialog = DialogHelper.getWaitDialog(getActivity());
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
        dialog = DialogHelper.getWaitDialog(getActivity());
        TextView mProgress = (TextView) dialog.findViewById(R.id.tv_progress);
        if (message != null) {
            mProgress.setText(message);
        } else {
            // A null message falls back to R.string.jiazai.
            mProgress.setText(getString(R.string.jiazai));

        }

        dialog.show();
        return dialog;
    }

    /**
     * 隐藏等待窗口
     */
    public void hideWaitDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public String formatDateTime(long time) {
        if (0 == time) {
            return "";
        }

        return mDateFormat.format(new Date(time));
    }
    /**
     * 下拉刷新头部时间显示
     */
    public void setLastUpdateTime(int viewId) {
        mPullToRefreshListView = (PullToRefreshListView) mFindViewUtils.findViewById(viewId);
        String text = formatDateTime(System.currentTimeMillis());
        mPullToRefreshListView.setLastUpdatedLabel(text);
    }
    /**
     * activity跳转
     */
    public void startActivity(Class<?> cls) {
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
        // Needs getActivity to be non-null, so these launchers work only while the fragment is
        // attached.
        intent.setClass(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Uses Fragment.startActivityForResult, so the result is delivered to this fragment's
        // onActivityResult.
        startActivityForResult(intent, i);
    }

    /**
     * activity跳转
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
