/*
 * Links a third-party sign-in to a phone number on one screen with two panels, which the radio
 * buttons swap. In the no-account panel the user requests an SMS code, then enters a password, its
 * confirmation and an optional invite code, and accepts the agreement. register and then checkSms
 * verify the code before handing everything to WanshanxinxiActivity1. In the have-account panel,
 * getSms1 and bind send a login request that carries the code, the third-party uid and the stored
 * token, and on success restart at MainActivity. Each panel has its own countdown helper, and
 * every server reply treats a result of "0" as success.
 */
package com.dorrivik.englishlearn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.englishlearn.MainActivity;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.AppManager;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.http.UrlConstant;
import com.dorrivik.englishlearn.presenter.PresenterUser;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.CountDownButtonHelper;
import com.dorrivik.englishlearn.utils.PreferenceManager;

/**
 * Relies on BaseActivity for mBaseReq, toJson, the wait dialog, initTopTitleBar, getstring and
 * startActivity(Class). The view fields below are injected by ButterKnife.bind in onCreate, so
 * they are null until that call.
 */
public class BindActivity extends BaseActivity {
    @BindView(R.id.noAccount_rb)
    RadioButton mNoAccountRb;
    @BindView(R.id.haveAccount_rb)
    RadioButton mHaveAccountRb;

    @BindView(R.id.yiyouphone_ed)
    EditText mYiyouphoneEd;
    @BindView(R.id.yanzhengma_ed)
    EditText mYanzhengmaEd;
    @BindView(R.id.huoqu_tv)
    TextView mHuoquTv;
    @BindView(R.id.newPass_ed)
    EditText mNewPassEd;
    @BindView(R.id.more_ed)
    EditText mMoreEd;
    @BindView(R.id.yaoqingma_ed)
    EditText mYaoqingmaEd;
    @BindView(R.id.iamge)
    ImageView mIamge;
    @BindView(R.id.xieyi_tv)
    TextView mXieyiTv;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.sure_tv)
    TextView mSureTv;
    /**
     * Made visible by noAccount_rb and hidden by haveAccount_rb, always the opposite of
     * mHaveAccountLl.
     */
    @BindView(R.id.noAccount_ll)
    LinearLayout mNoAccountLl;

    @BindView(R.id.phone_ed)
    EditText mPhoneEd;
    @BindView(R.id.yiyouyanzhengma_ed)
    EditText mYiyouyanzhengmaEd;
    @BindView(R.id.yiyouhuoqu_tv)
    TextView mYiyouhuoquTv;
    @BindView(R.id.yiyousure_tv)
    TextView mYiyousureTv;
    @BindView(R.id.haveAccount_ll)
    LinearLayout mHaveAccountLl;
    /**
     * Sends every request of this screen. Replies arrive through IViewSuccess callbacks, and this
     * screen handles only their success method.
     */
    private PresenterUser mPresenterUser;

    /**
     * Counts down on mHuoquTv in the registration panel, while helper1 does the same for
     * mYiyouhuoquTv, so the two panels' cooldowns run independently.
     */
    CountDownButtonHelper helper;
    CountDownButtonHelper helper1;

    /**
     * Agreement checkbox state, which starts as accepted; register refuses to continue while it is
     * false.
     */
    private boolean isCheck = true;
    //手机号
    private String phone;
    //密码
    private String pass;
    //再次输入密码
    private String morepass;
    //邀请码
    private String invite = "";
    //验证码
    private String code;


    /**
     * Read once in onCreate and sent only by bind.
     */
    private String token;
    /**
     * Third-party account id taken from the launching intent and forwarded by both bind and
     * checkSms; it is null if the extra was not supplied.
     */
    private String uid;
    private String phone1;//第三方登录手机号
    private String code1;//第三方登录验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);
        ButterKnife.bind(this);
        mPresenterUser = new PresenterUser();
        uid = getIntent().getStringExtra("uid");
        token = PreferenceManager.getInstance().getJPToken();
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "绑定手机号");
        // Sixty ticks with a step of one. The finish listener below restores the label and
        // re-enables the button that a successful send disabled.
        helper = new CountDownButtonHelper(mHuoquTv, "倒计时", 60, 1);
        helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void finish() {
                mHuoquTv.setText(getstring(R.string.huoquyanzhengma));
                mHuoquTv.setEnabled(true);
            }
        });

        helper1 = new CountDownButtonHelper(mYiyouhuoquTv, "倒计时", 60, 1);
        helper1.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void finish() {
                mYiyouhuoquTv.setText(getstring(R.string.huoquyanzhengma));
                mYiyouhuoquTv.setEnabled(true);
            }
        });
    }

    /**
     * One handler for every clickable view; ButterKnife wires these ids to it when
     * ButterKnife.bind runs in onCreate.
     */
    @OnClick({R.id.haveAccount_rb, R.id.noAccount_rb, R.id.huoqu_tv, R.id.ll, R.id.iamge, R.id.xieyi_tv, R.id.sure_tv, R.id.yiyouhuoqu_tv, R.id.yiyousure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.haveAccount_rb://已有账号
                mNoAccountLl.setVisibility(View.GONE);
                mHaveAccountLl.setVisibility(View.VISIBLE);
                break;
            case R.id.noAccount_rb://无账号
                mNoAccountLl.setVisibility(View.VISIBLE);
                mHaveAccountLl.setVisibility(View.GONE);
                break;
            case R.id.huoqu_tv://获取验证码
                getSms();
                break;
            case R.id.ll://勾选框
                // Tapping either the row or the icon flips isCheck and swaps the drawable, so the
                // icon always matches the flag.
                if (isCheck) {
                    isCheck = false;
                    mIamge.setImageDrawable(getResources().getDrawable(R.drawable.xieyik));
                } else {
                    isCheck = true;
                    mIamge.setImageDrawable(getResources().getDrawable(R.drawable.xieyis));
                }
                break;
            case R.id.iamge://勾选框
                if (isCheck) {
                    isCheck = false;
                    mIamge.setImageDrawable(getResources().getDrawable(R.drawable.xieyik));
                } else {
                    isCheck = true;
                    mIamge.setImageDrawable(getResources().getDrawable(R.drawable.xieyis));
                }
                break;
            case R.id.xieyi_tv://用户协议
                //跳转到协议界面
                Intent intent2 = new Intent(getApplication(), XieyiActivity.class);
                intent2.putExtra("title", "用户协议");
                intent2.putExtra("url", UrlConstant.XIEYI);
                startActivity(intent2);
                break;
            case R.id.sure_tv://注册
                register();
                break;
            case R.id.yiyouhuoqu_tv://获取验证码
                getSms1();
                break;
            case R.id.yiyousure_tv://绑定
                bind();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getSms() {
        // Reads the phone from mPhoneEd into the field. register reads the same view again before
        // submitting, so only the text present at submit time is used.
        phone = mPhoneEd.getText().toString();
        if (!phone.isEmpty()) {
            mBaseReq = new BaseReq();
            mBaseReq.setCmd("sendSms");
            mBaseReq.setPhone(phone);
            mPresenterUser.sendSms(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
                @Override
                public void success(BaseResult data) {
                    AppToast.showCenterText(data.getResultNote());
                    // The countdown starts only on a "0" result. On any other result the server's
                    // message is still shown, and the button stays enabled for a retry.
                    if (data.getResult().equals("0")) {
                        helper.start();
                        mHuoquTv.setEnabled(false);
                    }
                }
            });
        } else {
            AppToast.showCenterText("手机号不能为空！");
        }
    }

    /**
     * 获取验证码
     */
    private void getSms1() {
        // Follows the same flow as getSms but for the have-account panel, storing the number in
        // phone1 and driving helper1.
        phone1 = mYiyouphoneEd.getText().toString();
        if (!phone1.isEmpty()) {
            mBaseReq = new BaseReq();
            mBaseReq.setCmd("sendSms");
            mBaseReq.setPhone(phone1);
            mPresenterUser.sendSms(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
                @Override
                public void success(BaseResult data) {
                    AppToast.showCenterText(data.getResultNote());
                    if (data.getResult().equals("0")) {
                        helper1.start();
                        mYiyouhuoquTv.setEnabled(false);
                    }
                }
            });
        } else {
            AppToast.showCenterText("手机号不能为空！");
        }
    }

    /**
     * 注册
     */
    private void register() {
        // Checks run in a fixed order and stop at the first failure, so only one message appears.
        // For example, a 5-character password with an empty confirmation reports the length rule,
        // not the missing confirmation.
        if (isCheck) {
            phone = mPhoneEd.getText().toString();
            pass = mNewPassEd.getText().toString();
            morepass = mMoreEd.getText().toString();
            code = mYanzhengmaEd.getText().toString();
            invite = mYaoqingmaEd.getText().toString();
            if (invite.isEmpty()) {
                invite = "";
            }
            if (phone.isEmpty()) {
                AppToast.showCenterText("手机号不能为空！");
            } else if (code.isEmpty()) {
                AppToast.showCenterText("验证码不能为空！");
            } else if (pass.isEmpty()) {
                AppToast.showCenterText("新密码不能为空！");
            } else if (pass.length() < 6 || pass.length() > 11) {
                AppToast.showCenterText("请输入6-11位密码");
            } else if (morepass.isEmpty()) {
                AppToast.showCenterText("确认密码不能为空！");
            } else if (!pass.equals(morepass)) {
                AppToast.showCenterText("两次密码不一样！");
            } else {
                // The code is verified on the server before the screen moves on. Only phone and
                // code are sent here; the password and invite go to the next screen.
                checkSms();
            }
        } else {
            AppToast.showCenterText("请阅读并同意用户协议");
        }
    }

    /**
     * 绑定
     */
    private void bind() {
        phone1 = mYiyouphoneEd.getText().toString();
        code1 = mYiyouyanzhengmaEd.getText().toString();
        if (phone1.isEmpty()) {
            AppToast.showCenterText("手机号不能为空！");
        } else if (code1.isEmpty()) {
            AppToast.showCenterText("验证码不能为空！");
        } else {
            // The dialog is hidden again only inside the callback, so it stays up until a reply
            // arrives.
            showWaitDialog();
            mBaseReq = new BaseReq();
            mBaseReq.setCmd("userLogin");
            mBaseReq.setPhone(phone1);
            // The SMS code is sent in the password field, and type "2" goes with the token and
            // third-party uid in this login request.
            mBaseReq.setPassword(code1);
            mBaseReq.setType("2");
            mBaseReq.setToken(token);
            mBaseReq.setThirdUid(uid);
            mPresenterUser.userLogin(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
                @Override
                public void success(BaseResult data) {
                    hideWaitDialog();
                    if (data.getResult().equals("0")) {
                        // Stores uid, city and the token passed to setRYToken before navigating,
                        // so they are saved in PreferenceManager by the time MainActivity starts.
                        PreferenceManager.getInstance().setUid(data.getUid());
                        PreferenceManager.getInstance().setCity(data.getShi());
                        PreferenceManager.getInstance().setRYToken(data.getRongyuntoken());
                        // Closes the activities tracked by AppManager, then opens MainActivity.
                        AppManager.getAppManager().finishAllActivity();
                        startActivity(MainActivity.class);
                        AppToast.showCenterText("绑定成功");
                    }else{
                        AppToast.showCenterText("绑定失败，请重试！");
                    }
                }
            });
        }
    }

    /**
     * 验证验证码
     */
    private void checkSms() {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("checkSms");
        mBaseReq.setPhone(phone);
        mBaseReq.setCode(code);
        mPresenterUser.checkSms(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                hideWaitDialog();
                if (data.getResult().equals("0")) {
                    // Type "1" means the phone is already registered, so the flow stops with a
                    // message. Type "2" moves on, and any other type does nothing visible.
                    switch (data.getType()) {
                        case "1":
                            AppToast.showCenterText("该手机号已经注册过了！");
                            break;
                        case "2":
                            // Hands the validated phone, password, code, invite and third-party
                            // uid to WanshanxinxiActivity1; this screen does not wait for a result
                            // from it.
                            Intent intent = new Intent(BindActivity.this, WanshanxinxiActivity1.class);
                            intent.putExtra("phone", phone);
                            intent.putExtra("pass", pass);
                            intent.putExtra("code", code);
                            intent.putExtra("invite", invite);
                            intent.putExtra("uid",uid);
                            startActivity(intent);
                            break;
                    }
                } else {
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }


}
