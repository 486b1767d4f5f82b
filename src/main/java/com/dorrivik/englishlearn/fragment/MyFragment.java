/*
 * Builds the "me" page: a profile header, a menu that opens other screens, and a bottom dialog for
 * sharing an invitation. initView reads the stored uid once and loads user info only if it is
 * non-empty. It also reloads whenever a "my" event arrives on mRxManager. getUserInfo fills the
 * avatar and name and stores jifen, url and yaoqingma, which the points screen and the share
 * buttons use later. Menu taps go through onViewClicked, and most entries send a logged-out user
 * to LoginActivity. The invite entry opens the dialog from showType, whose buttons land in onClick
 * and start a UmengShare share. This fragment is the share listener, and onActivityResult passes
 * results back to UMShareAPI.
 */
package com.dorrivik.englishlearn.fragment;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.LoginActivity;
import com.dorrivik.englishlearn.activity.my.dingke.DingkeActivity;
import com.dorrivik.englishlearn.activity.my.jifen.WodejifenActivity;
import com.dorrivik.englishlearn.activity.my.kefu.KefuActivity;
import com.dorrivik.englishlearn.activity.my.setting.SettingActivity;
import com.dorrivik.englishlearn.activity.my.shangcheng.ShangchengActivity;
import com.dorrivik.englishlearn.activity.my.tiaoban.TiaoBanActivity;
import com.dorrivik.englishlearn.activity.my.user.UserActivity;
import com.dorrivik.englishlearn.activity.my.xuexiaoditu.XuexiaodituActivity;
import com.dorrivik.englishlearn.base.BaseFragment;
import com.dorrivik.englishlearn.bean.mine.UserMessageBean;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.LogUtils;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.utils.ScreenSizeUtil;
import com.dorrivik.englishlearn.utils.UmengShare;
import com.dorrivik.englishlearn.weight.RoundImageView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.functions.Action1;

public class MyFragment extends BaseFragment implements UMShareListener {

    private PresenterMy mPresenterMy;
    /**
     * Read once in initView; an empty string means logged out and gates most menu entries.
     */
    private String uid;
    /**
     * Created on the first showType call and reused afterwards; its content view is replaced each
     * time.
     */
    private Dialog dialog1;
    private ImageView wechat, pengyouquan, qq, zone;
    private TextView mCancel;
    @BindView(R.id.headImage)
    RoundImageView mHeadImage;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.rl)
    RelativeLayout mRl;
    @BindView(R.id.tiaoban_rl)
    RelativeLayout mTiaobanRl;
    @BindView(R.id.dingkedan_rl)
    RelativeLayout mDingkedanRl;
    @BindView(R.id.shangcheng_rl)
    RelativeLayout mShangchengRl;
    @BindView(R.id.jifen_rl)
    RelativeLayout mJifenRl;
    @BindView(R.id.ditu_rl)
    RelativeLayout mDituRl;
    @BindView(R.id.kefu_rl)
    RelativeLayout mKefuRl;
    @BindView(R.id.setting_image)
    ImageView mSettingImage;

    Unbinder unbinder;
    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.yaoqing_rl)
    RelativeLayout mYaoqingRl;
    /**
     * Empty until getUserInfo succeeds, so a share or points tap made before then sends empty
     * strings.
     */
    private String jifen = "", url = "",yaoqingma="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @TargetApi(Build.VERSION_CODES.O)
    @OnClick({R.id.headImage, R.id.name, R.id.tiaoban_rl, R.id.dingkedan_rl,
            R.id.shangcheng_rl, R.id.jifen_rl, R.id.ditu_rl,
            R.id.kefu_rl,  R.id.setting_image,R.id.yaoqing_rl})
    public void onViewClicked(View view) {
        // headImage and name both lead to UserActivity; shangcheng_rl, ditu_rl, kefu_rl and
        // setting_image open without a login check.
        switch (view.getId()) {
            case R.id.headImage:
                if (!uid.isEmpty()) {
                    startActivity(UserActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.name:
                if (!uid.isEmpty()) {
                    startActivity(UserActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tiaoban_rl:
                if (!uid.isEmpty()) {
                    startActivity(TiaoBanActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            // The invite entry starts no activity; a logged-in user gets the share dialog instead.
            case R.id.yaoqing_rl:
                if (!uid.isEmpty()) {
                    showType();
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.dingkedan_rl:
                if (!uid.isEmpty()) {
                    startActivity(DingkeActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.shangcheng_rl:
                startActivity(ShangchengActivity.class);
                break;
            case R.id.jifen_rl:
                if (!uid.isEmpty()) {
                    // The points value goes to WodejifenActivity under the key "jifen".
                    Intent intent = new Intent(getActivity(), WodejifenActivity.class);
                    intent.putExtra("jifen", jifen);
                    startActivity(intent);
                } else {
                    startActivity(LoginActivity.class);
                }

                break;
            case R.id.ditu_rl:
                startActivity(XuexiaodituActivity.class);

                break;
            case R.id.kefu_rl:
                startActivity(KefuActivity.class);
                break;
            case R.id.setting_image:
                startActivity(SettingActivity.class);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // These ids belong to the popup_window views that showType wires to this fragment.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.wechat_image:
                // Passes the invite code, the target platform, the share url and this fragment as
                // listener; each platform button then dismisses the dialog, and cancel only
                // dismisses it.
                UmengShare.UmengShare1(getActivity(),yaoqingma, SHARE_MEDIA.WEIXIN,url, this);
                dialog1.dismiss();
                break;
            case R.id.pengyouquan_image:
                UmengShare.UmengShare1(getActivity(),yaoqingma, SHARE_MEDIA.WEIXIN_CIRCLE,url, this);

                dialog1.dismiss();
                break;
            case R.id.qq_image:
                UmengShare.UmengShare1(getActivity(),yaoqingma, SHARE_MEDIA.QQ,url, this);

                dialog1.dismiss();
                break;
            case R.id.qqzone_image:
                UmengShare.UmengShare1(getActivity(),yaoqingma, SHARE_MEDIA.QZONE,url, this);

                dialog1.dismiss();
                break;
            case R.id.cancle_tv:
                dialog1.dismiss();
                break;
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        uid = PreferenceManager.getInstance().getUid();
        mPresenterMy = new PresenterMy();
        // A logged-out user gets no request, only the fixed label in the name view.
        if (!uid.isEmpty()) {
           getUserInfo();
        } else {
            mName.setText("未登录");
        }

        // Any "my" event reloads user info with the uid read above; uid itself is not read again.
        mRxManager.on("my", new Action1<String>() {
            @Override
            public void call(String s) {
            getUserInfo();
            }
        });

    }

    private void getUserInfo() {
        // The wait dialog is hidden again at the start of the success callback.
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getUserInfo");
        mBaseReq.setUid(uid);
        mPresenterMy.getUserInfo(toJson(mBaseReq), new IViewSuccess<UserMessageBean>() {
            @Override
            public void success(UserMessageBean data) {
                hideWaitDialog();
                // Only result "0" updates the views and fields; any other result leaves them
                // unchanged.
                if (data.getResult().equals("0")) {

                    // A null icon skips loading entirely; a failed load shows the
                    // zhuanzhang_touxiang drawable.
                    if (data.getIcon() != null) {
                        Glide.with(getActivity()).load(data.getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(mHeadImage);
                    }

                    // The nickname is preferred; when it is null or empty the plain name is shown.
                    if (data.getNickname() != null && !data.getNickname().isEmpty()) {
                        mName.setText(data.getNickname());
                    } else {
                        mName.setText(data.getName());

                    }
                    jifen = data.getScore();
                    // The invite code is saved to preferences and also kept in yaoqingma for the
                    // share calls.
                    PreferenceManager.getInstance().setYaoqingma(data.getYaoqingma());
                    // url is only replaced by a non-empty shareurl, so otherwise its previous
                    // value stays.
                    if (data.getShareurl() != null&&!data.getShareurl().isEmpty()) {
                        url = data.getShareurl();
                    }
                    yaoqingma=data.getYaoqingma();
                }

            }
        });

    }
    private void showType() {
        if (dialog1 == null) {
            dialog1 = new Dialog(getContext(), R.style.dialog_bottom_style);
        }
        // The layout is inflated again on every call, so the icon fields always point to the views
        // of the latest dialog.
        View view = View.inflate(getContext(), R.layout.popup_window, null);
        wechat = (ImageView) view.findViewById(R.id.wechat_image);
        pengyouquan = (ImageView) view.findViewById(R.id.pengyouquan_image);
        qq = (ImageView) view.findViewById(R.id.qq_image);
        zone = (ImageView) view.findViewById(R.id.qqzone_image);
        mCancel = (TextView) view.findViewById(R.id.cancle_tv);
        wechat.setOnClickListener(this);
        pengyouquan.setOnClickListener(this);
        qq.setOnClickListener(this);
        zone.setOnClickListener(this);
        mCancel.setOnClickListener(this);


        dialog1.setContentView(view);
        Window window = dialog1.getWindow();
        //window设置宽度
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full screen width combined with bottom gravity makes the dialog sit along the bottom
        // edge.
        attributes.width = ScreenSizeUtil.getScreenWidth(getActivity());
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        dialog1.show();
    }


    /**
     * Share start is only logged.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        LogUtils.Loge("分享开始");
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        AppToast.showCenterText("分享成功啦");
        LogUtils.Loge("分享成功啦");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        LogUtils.Loge("分享失败啦" + throwable.toString());

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        AppToast.showCenterText("分享取消了");
        LogUtils.Loge("分享取消了");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to UMShareAPI so the share SDK gets results from the screens it
        // opened and can call this listener.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }
}
