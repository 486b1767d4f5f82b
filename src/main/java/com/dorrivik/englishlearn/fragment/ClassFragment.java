/*
 * Fragment for the current class. It inflates a title, a chat entry and eight feature entries,
 * then reads the user id and the saved class id and name from PreferenceManager. Each click first
 * sends a user with an empty uid to login. The feature entries and chat need a non-empty class
 * name, and otherwise show a toast. Tapping the title fetches the user's classes through
 * PresenterClass and opens a wheel dialog; the choice updates the title, the fields and the stored
 * preferences. initView writes to mTitleTv, so it needs the ButterKnife binding made in
 * onCreateView to exist first.
 */
package com.dorrivik.englishlearn.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.LoginActivity;
import com.dorrivik.englishlearn.activity.banji.chuangguan.ChuangguanActivity;
import com.dorrivik.englishlearn.activity.banji.cuotiji.CuotijiActivity;
import com.dorrivik.englishlearn.activity.banji.jiangyi.JiangyiActivity;
import com.dorrivik.englishlearn.activity.banji.jiaocai.ZaixianJiaocaiActivity;
import com.dorrivik.englishlearn.activity.banji.kaoqin.KaoqinActivity;
import com.dorrivik.englishlearn.activity.banji.kechengbiao.KechengbiaoActivity;
import com.dorrivik.englishlearn.activity.banji.zhongdianlianxi.ZhongdianlianxiActivity;
import com.dorrivik.englishlearn.activity.banji.zuoye.ZuoyeActivity;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.base.BaseFragment;
import com.dorrivik.englishlearn.bean.banji.BanjiBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterClass;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.wheel.DateChooseWheelViewDialog3;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级
 */

public class ClassFragment extends BaseFragment {
    @BindView(R.id.kaoqintongji_rl)
    RelativeLayout mKaoqintongjiRl;
    @BindView(R.id.kechengbiao_rl)
    RelativeLayout mKechengbiaoRl;
    @BindView(R.id.jiaocai_rl)
    RelativeLayout mJiaocaiRl;
    @BindView(R.id.kehuozuoye_rl)
    RelativeLayout mKehuozuoyeRl;
    @BindView(R.id.cuotiji_rl)
    RelativeLayout mCuotijiRl;
    @BindView(R.id.zhongdianlianxi_rl)
    RelativeLayout mZhongdianlianxiRl;
    @BindView(R.id.chuanguan_rl)
    RelativeLayout mChuanguanRl;
    @BindView(R.id.jiangyi_rl)
    RelativeLayout mJiangyiRl;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.dayi_tv)
    TextView mDayiTv;
    /**
     * Kept so that onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;
    /**
     * Read once in initView, where empty means not logged in; it is not read again, so a login
     * made elsewhere is not seen until initView runs again.
     */
    private String uid;
    /**
     * Starts from preferences and is replaced only by the class-selection dialog; it becomes the
     * group chat id.
     */
    private String banjiId;
    /**
     * Its emptiness is the gate checked by every entry except the title.
     */
    private String banjiName;
    private ListView mPopListView;
    private SelectableAdapter<BanjiBean> mPopAdapter;
    /**
     * Created in initView; getBanji1 depends on it, so a title tap before initView would fail.
     */
    private PresenterClass mPresenterClass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_class, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The isEmpty calls here and in onViewClicked need these getters to return non-null
        // strings, with an unset value coming back as empty.
        uid = PreferenceManager.getInstance().getUid();
        banjiId = PreferenceManager.getInstance().getBanjiId();
        banjiName = PreferenceManager.getInstance().getBanjiName();
        // Shows the saved class name, or a prompt to choose a class when none is stored.
        if (!banjiName.isEmpty()) {
            mTitleTv.setText(banjiName);
        } else {
            mTitleTv.setText("选择班级");
        }
        mPresenterClass = new PresenterClass();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here drops the view references, since the fragment can outlive its view.
        unbinder.unbind();
    }

    @OnClick({R.id.title_tv, R.id.kaoqintongji_rl, R.id.kechengbiao_rl, R.id.jiaocai_rl, R.id.kehuozuoye_rl, R.id.cuotiji_rl, R.id.zhongdianlianxi_rl, R.id.chuanguan_rl, R.id.jiangyi_rl, R.id.dayi_tv})
    public void onViewClicked(View view) {
        // The login check comes before the switch, so without a uid even the title tap goes to
        // login instead of fetching classes.
        if (uid.isEmpty()) {
            startActivity(LoginActivity.class);
        } else {
            switch (view.getId()) {
                case R.id.dayi_tv:
                    if (banjiName.isEmpty()) {
                        AppToast.showCenterText("请选择班级，或者添加课程");
                    } else {
                        // Opens a group conversation keyed by banjiId and titled with banjiName;
                        // only the name is checked, so an empty id with a non-empty name still
                        // gets here.
                        RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.GROUP, banjiId, banjiName);
                    }
                    break;
                case R.id.kaoqintongji_rl:
                    if (banjiName.isEmpty()) {
                        AppToast.showCenterText("请选择班级，或者添加课程");
                    } else {
                        startActivity(KaoqinActivity.class);
                    }
                    break;
                case R.id.kechengbiao_rl:
                    if (banjiName.isEmpty()) {
                        AppToast.showCenterText("请选择班级，或者添加课程");
                    } else {
                        // Unlike the other entries, this one builds its own Intent so it can add
                        // the string extra "type" with value "1".
                        Intent intent = new Intent(getContext(), KechengbiaoActivity.class);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    }
                    break;
                case R.id.jiaocai_rl:
                    if (banjiName.isEmpty()) {
                        AppToast.showCenterText("请选择班级，或者添加课程");
                    } else {
                        startActivity(ZaixianJiaocaiActivity.class);
                    }
                    break;
                case R.id.kehuozuoye_rl:
                    if (banjiName.isEmpty()) {
                        AppToast.showCenterText("请选择班级，或者添加课程");
                    } else {
                        startActivity(ZuoyeActivity.class);
                    }
                    break;
                case R.id.cuotiji_rl:
                    if (banjiName.isEmpty()) {
                        AppToast.showCenterText("请选择班级，或者添加课程");
                    } else {
                        startActivity(CuotijiActivity.class);
                    }
                    break;
                case R.id.zhongdianlianxi_rl:
                    if (banjiName.isEmpty()) {
                        AppToast.showCenterText("请选择班级，或者添加课程");
                    } else {
                        startActivity(ZhongdianlianxiActivity.class);
                    }
                    break;
                case R.id.chuanguan_rl:
                    if (banjiName.isEmpty()) {
                        AppToast.showCenterText("请选择班级，或者添加课程");
                    } else {
                        startActivity(ChuangguanActivity.class);
                    }
                    break;
                case R.id.jiangyi_rl:
                    if (banjiName.isEmpty()) {
                        AppToast.showCenterText("请选择班级，或者添加课程");
                    } else {
                        startActivity(JiangyiActivity.class);
                    }
                    break;
                case R.id.title_tv:
                    // No class check here, because this tap is how a class gets chosen.
                    getBanji1();
                    break;
            }
        }
    }

    //班级数据
    private List<BanjiBean> mList = new ArrayList<>();

    // 班级获取
    private void getBanji1() {
        // The wait dialog is hidden inside the success callback, before the result is inspected.
        showWaitDialog();
        // Builds a new request on the inherited mBaseReq field each time, carrying the command
        // name and the current uid.
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getUserBanJi");
        mBaseReq.setUid(uid);
        mPresenterClass.getUserBanJi(toJson(mBaseReq), new IViewSuccess<ApiResult<List<BanjiBean>>>() {
            @Override
            public void success(ApiResult<List<BanjiBean>> data) {
                hideWaitDialog();
                // A result of "0" means success; any other result shows the server's note in a
                // toast.
                if (data.getResult().equals("0")) {
                    // A null or empty list leaves mList as it was and only shows a toast.
                    if (data.getDataList() != null && !data.getDataList().isEmpty()) {
                        // Clearing before adding keeps repeated title taps from piling up
                        // duplicate classes in the list handed to the dialog.
                        mList.clear();
                        mList.addAll(data.getDataList());
                        show(mList);
                    } else {
                        AppToast.showCenterText("没有可选择的班级，请去添加课程吧");
                    }
                } else {
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }

    //选择班级
    private void show(List<BanjiBean> dataList) {
        // The callback's time argument is the chosen class name and id is its id, despite the
        // date-style names.
        DateChooseWheelViewDialog3 endDateChooseDialog = new DateChooseWheelViewDialog3(getActivity(), new DateChooseWheelViewDialog3.DateChooseInterface() {
            @Override
            public void getDateTime(String time, String id) {
                // Updates the title, both fields and the preferences together, so later clicks and
                // the next initView use the new class.
                mTitleTv.setText(time);
                banjiId = id;
                banjiName = time;
                PreferenceManager.getInstance().setBanjiId(id);
                PreferenceManager.getInstance().setBanjiName(time);
                Log.i("aaa", banjiId + "---------");
                // The dropdown arrow is only added after a selection; in this code the initial
                // title from initView has none.
                Drawable drawable = getResources().getDrawable(R.drawable.xialas);
                if (drawable != null) {
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                }
                //设置TextView右边的图标
                mTitleTv.setCompoundDrawables(null, null, drawable, null);
            }
        }, dataList);
        // Reuses the date-picker dialog with its title replaced for choosing a class.
        endDateChooseDialog.setDateDialogTitle("选择班级");
        endDateChooseDialog.showDateChooseDialog();
    }

}
