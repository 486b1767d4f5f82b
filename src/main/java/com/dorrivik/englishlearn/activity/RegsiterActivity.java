/*
 * Registration screen that collects a phone number, an SMS code, a password typed twice and an
 * optional invite code, and requires the agreement flag to be set. Tapping the code button reads
 * the phone and sends a sendSms request through PresenterUser; a result of "0" starts the
 * countdown helper and disables the button until the helper's finish listener restores it.
 * Submitting validates the inputs locally, then sends checkSms with the phone and code. On type
 * "2" it hands all values to WanshanxinxiActivity. The activity also closes itself whenever a
 * "Register" event arrives through mRxManager.
 */
package com.dorrivik.englishlearn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.http.UrlConstant;
import com.dorrivik.englishlearn.presenter.PresenterUser;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.CountDownButtonHelper;

import rx.functions.Action1;

public class RegsiterActivity extends BaseActivity {

    @BindView(R.id.phone_ed)
    EditText mPhoneEd;
    @BindView(R.id.yanzhengma_ed)
    EditText mYanzhengmaEd;
    @BindView(R.id.more_ed)
    EditText mMoreEd;
    @BindView(R.id.yaoqingma_ed)
    EditText mYaoqingmaEd;
    @BindView(R.id.sure_tv1)
    TextView mSureTv1;
    private PresenterUser mPresenterUser;
    /**
     * These fields keep the values read at submit time, so the checkSms callback forwards the same
     * phone, password and code that were validated, even if the inputs change while the request
     * runs.
     */
    private String phone;
    private String pass;
    private String morepass;
    private String code;

    @BindView(R.id.newPass_ed)
    EditText mNewPassEd;
    @BindView(R.id.huoqu_tv)
    TextView mHuoquTv;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.iamge)
    ImageView mIamge;
    @BindView(R.id.xieyi_tv)
    TextView mXieyiTv;
    /**
     * Starts true, so registration is allowed until the user toggles the agreement off; the xieyis
     * drawable is set when it becomes true and xieyik when it becomes false.
     */
    private boolean isCheck = true;
    /**
     * Defaults to empty so a blank invite field is still passed as a non-null extra.
     */
    private String invite = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regsiter);

        ButterKnife.bind(this);
        mPresenterUser = new PresenterUser();

        // Subscribing here lets another part of the app close this screen by posting the
        // "Register" event, for example once the follow-up screen is done.
        mRxManager.on("Register", new Action1<String>() {
            @Override
            public void call(String o) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "注册账号");
        // The finish listener resets the label and re-enables the button, undoing the
        // setEnabled(false) done in getSms after a successful send.
        helper = new CountDownButtonHelper(mHuoquTv, "倒计时", 60, 1);
        helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void finish() {
                mHuoquTv.setText(getstring(R.string.huoquyanzhengma));
                mHuoquTv.setEnabled(true);
            }
        });
    }

    /**
     * Stays null until initView runs, and getSms calls helper.start() on it.
     */
    CountDownButtonHelper helper;

    @OnClick({R.id.huoqu_tv, R.id.ll, R.id.iamge, R.id.sure_tv1, R.id.xieyi_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.huoqu_tv:
                getSms();
                break;
            // The row and the image run the same toggle on one flag, so tapping either one flips
            // the state and keeps the icon matching it.
            case R.id.ll:       //同意协议
                if (isCheck) {
                    isCheck = false;
                    mIamge.setImageDrawable(getResources().getDrawable(R.drawable.xieyik));
                } else {
                    isCheck = true;
                    mIamge.setImageDrawable(getResources().getDrawable(R.drawable.xieyis));
                }
                break;
            case R.id.iamge:        // 同意用户协议
                if (isCheck) {
                    isCheck = false;
                    mIamge.setImageDrawable(getResources().getDrawable(R.drawable.xieyik));
                } else {
                    isCheck = true;
                    mIamge.setImageDrawable(getResources().getDrawable(R.drawable.xieyis));
                }
                break;
            case R.id.sure_tv1:
                register();
                break;
            case R.id.xieyi_tv:
                // Opens the agreement page, passing its title and URL as extras.
                Intent intent = new Intent(getApplication(), XieyiActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", UrlConstant.XIEYI);
                startActivity(intent);
                break;
        }
    }

    //获取验证码
    private void getSms() {
        phone = mPhoneEd.getText().toString();
        // Only emptiness is checked here; the number's format is left to the server, whose note is
        // shown in the toast.
        if (!phone.isEmpty()) {
            mBaseReq = new BaseReq();
            mBaseReq.setCmd("sendSms");
            mBaseReq.setPhone(phone);
            mPresenterUser.sendSms(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
                @Override
                public void success(BaseResult data) {
                    AppToast.showCenterText(data.getResultNote());
                    // The toast shows the server note whatever the outcome, but only result "0"
                    // starts the countdown, so a failed send leaves the button usable.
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

    //注册
    private void register() {
        // The agreement gate comes first, so no field is checked while it is off.
        if (isCheck) {
            phone = mPhoneEd.getText().toString();
            pass = mNewPassEd.getText().toString();
            morepass = mMoreEd.getText().toString();
            code = mYanzhengmaEd.getText().toString();
            invite = mYaoqingmaEd.getText().toString();
            if (invite.isEmpty()){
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
                checkSms();
            }
        } else {
            AppToast.showCenterText("请阅读并同意用户协议");
        }
    }

    private void checkSms() {
        // The wait dialog is closed inside the success callback.
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("checkSms");
        mBaseReq.setPhone(phone);
        mBaseReq.setCode(code);
        mPresenterUser.checkSms(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                hideWaitDialog();
                // "0" means the check was accepted, and the type then picks the case; any other
                // type shows nothing.
                if (data.getResult().equals("0")) {
                    switch (data.getType()) {
                        case "1":       // 该手机号已经注册过了
                            AppToast.showCenterText("该手机号已经注册过了！");
                            break;
                        case "2":
                            // The next screen gets the raw password, the code and the invite, so
                            // it can finish the registration without asking again.
                            Intent intent = new Intent(getApplication(), WanshanxinxiActivity.class);
                            intent.putExtra("phone", phone);
                            intent.putExtra("pass", pass);
                            intent.putExtra("code", code);
                            intent.putExtra("invite", invite);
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
