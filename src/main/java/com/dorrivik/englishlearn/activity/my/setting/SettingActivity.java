/*
 * Settings screen that routes taps on six rows to the account screens, a version check, a
 * cache-clearing dialog, the GuanyuwomenActivity screen, or logout. The stored uid decides, for
 * the two account rows and logout, whether the user goes on or is sent to LoginActivity; an empty
 * uid is treated as not logged in. The version row sends a getVersionList request through
 * PresenterMy and compares the first returned entry with the installed version code. The cache row
 * opens a confirm dialog, and only its OK button clears the cache.
 */
package com.dorrivik.englishlearn.activity.my.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.LoginActivity;
import com.dorrivik.englishlearn.base.AppManager;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.mine.BanbenBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.GlobalMethod;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.utils.ScreenSizeUtil;
import com.dorrivik.englishlearn.utils.UpdateManager;
import com.dorrivik.englishlearn.utils.XiaoBingDataCleanManagerUtils;

import io.rong.imkit.RongIM;

import java.util.List;

/**
 * 功能：个人中心-》 系统设置
 */

public class SettingActivity extends BaseActivity {
    @BindView(R.id.xiugaishoujihao)
    TextView mXiugaishoujihao;
    @BindView(R.id.xiugaimima)
    TextView mXiugaimima;
    @BindView(R.id.qingchuhuancun)
    TextView mQingchuhuancun;
    @BindView(R.id.guanyuwomen)
    TextView mGuanyuwomen;
    @BindView(R.id.tuichu)
    TextView mTuichu;
    /**
     * Read from preferences in initView. The xiugaishoujihao, xiugaimima and tuichu branches all
     * call isEmpty on it, so it must be set before any of those clicks arrive.
     */
    private String uid;
    private PresenterMy mPresenterMy;
    @BindView(R.id.banbengengxin)
    TextView mBanbengengxin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    /**
     * One handler for all six rows, chosen by the clicked view's id.
     */
    @OnClick({R.id.xiugaishoujihao, R.id.xiugaimima, R.id.banbengengxin, R.id.guanyuwomen, R.id.qingchuhuancun, R.id.tuichu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xiugaishoujihao:
                // A non-empty uid opens XiugaishoujihaoActivity and an empty one opens
                // LoginActivity instead. The xiugaimima row below follows the same rule.
                if (!uid.isEmpty()) {
                    startActivity(XiugaishoujihaoActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.xiugaimima:
                if (!uid.isEmpty()) {
                    startActivity(XiugaimimaActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.banbengengxin:
                getVersionList();
                break;
            case R.id.guanyuwomen:
                startActivity(GuanyuwomenActivity.class);
                break;
            case R.id.qingchuhuancun:
                // This call only shows the dialog. Clearing happens later in its OK listener, so
                // the size logged next is the size before any clearing.
                showType();

                // The size lookup may throw. The exception is caught and printed so the click
                // still completes.
                try {
                    Log.i("AAAA", XiaoBingDataCleanManagerUtils.getTotalCacheSize(getApplicationContext()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tuichu:
                // Logout blanks the stored uid, BanjiName, BanjiId and RY token, and resets the
                // city to a fixed value. It then closes the activities that AppManager tracks,
                // logs out of RongIM when an instance exists, and opens login. With an empty uid
                // only a toast is shown.
                if (!uid.isEmpty()) {
                    PreferenceManager.getInstance().setUid("");
                    PreferenceManager.getInstance().setBanjiName("");
                    PreferenceManager.getInstance().setBanjiId("");
                    PreferenceManager.getInstance().setRYToken("");
                    PreferenceManager.getInstance().setCity("许昌市");
                    AppManager.getAppManager().finishAllActivity();
                    if (RongIM.getInstance() != null) {
                        RongIM.getInstance().logout();
                    }
                    startActivity(LoginActivity.class);
                } else {
                    AppToast.showCenterText("你还没有登录，无需退出！");
                }
                break;
        }
    }

    /**
     * Created on the first showType call and reused afterwards. Each call sets a freshly inflated
     * view as its content, so the listeners always belong to the current view.
     */
    private Dialog dialog1;

    private void showType() {
        if (dialog1 == null) {
            dialog1 = new Dialog(this, R.style.dialog_bottom_style);
        }
        View dialogView = View.inflate(this, R.layout.dialog_base_layout, null);

        TextView tv_title = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView tv_content = (TextView) dialogView.findViewById(R.id.dialog_content_tv);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.dialog_btn_cancel);
        TextView tv_sure = (TextView) dialogView.findViewById(R.id.dialog_btn_ok);
        tv_content.setText("将清除所有缓存信息!");
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        // OK clears all cache through XiaoBingDataCleanManagerUtils, shows a toast, and dismisses
        // the shared dialog. Cancel below only dismisses it.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XiaoBingDataCleanManagerUtils.clearAllCache(getApplicationContext());
                AppToast.showCenterText("已清除所有缓存！");
                dialog1.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });


        dialog1.setContentView(dialogView);
        Window dialogWindow = dialog1.getWindow();
        WindowManager.LayoutParams lps = dialogWindow.getAttributes();
        // The dialog width is 80% of the screen width, truncated to an int. For example, a width
        // of 1080 gives 864.
        lps.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.8);

        dialogWindow.setAttributes(lps);
        dialogWindow.setGravity(Gravity.CENTER);
        dialog1.show();
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "系统设置");
        // Read once here and reused by the click handlers above.
        uid = PreferenceManager.getInstance().getUid();
        mPresenterMy = new PresenterMy();

    }

    //         {"cmd":"getVersionList","type":"1"}
    private void getVersionList() {
        // Builds the request {cmd getVersionList, type 1} in the inherited mBaseReq and serializes
        // it with toJson.
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getVersionList");
        mBaseReq.setType("1");
        mPresenterMy.getVersionList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<BanbenBean>>>() {
            @Override
            public void success(ApiResult<List<BanbenBean>> data) {
                // Only result "0" goes on to the version check. Any other result shows the
                // server's note.
                if (data.getResult().equals("0")) {
                    // A null or empty list gets the no-version-info toast.
                    if (data.getDataList() != null && !data.getDataList().isEmpty()) {
                        // Only the first entry is checked: its version string is parsed as an int
                        // and compared with the installed version code. For example, "12" against
                        // 11 builds an UpdateManager with that entry's url and versionnum, while
                        // "11" or lower shows the already-latest toast. A non-numeric version
                        // makes parseInt throw.
                        if (Integer.parseInt(data.getDataList().get(0).getVersion()) > GlobalMethod.getVersionCode(getApplication())) {
                            UpdateManager mUpdateManager;
                            mUpdateManager = new UpdateManager(getApplication(), data.getDataList().get(0).getUrl(), data.getDataList().get(0).getVersionnum());
                            mUpdateManager.checkUpdateInfo();
                        } else {
                            AppToast.showCenterText("已是最新版本，无需更新");
                        }
                    } else {
                        AppToast.showCenterText("没有发现新版本信息，无需更新");
                    }
                } else {
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }
}
