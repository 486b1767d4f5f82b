/*
 * Resets a user's password after phone verification. The user asks for an SMS code. When the
 * sendSms response has result "0", a countdown starts and keeps the request button disabled until
 * it finishes. On confirm, findPassWord checks the four inputs locally in a fixed order. It then
 * sends the phone, the code and the MD5-encoded new password as a findUserPassword command, and
 * closes the screen on success. Each request is built fresh in mBaseReq and serialized with toJson
 * before PresenterUser sends it.
 */
package com.dorrivik.englishlearn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.presenter.PresenterUser;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.CountDownButtonHelper;
import com.dorrivik.englishlearn.utils.Md5Util;

public class ForgetActivity extends BaseActivity {

    @BindView(R.id.phone_ed)
    EditText mPhoneEd;
    @BindView(R.id.yanzhengma_ed)
    EditText mYanzhengmaEd;
    @BindView(R.id.huoqu_tv)
    TextView mHuoquTv;
    @BindView(R.id.newPass_ed)
    EditText mNewPassEd;
    @BindView(R.id.more_ed)
    EditText mMoreEd;
    @BindView(R.id.sure_tv)
    TextView mSureTv;
    private PresenterUser mPresenterUser;
    /**
     * These hold the values read on the last click and are overwritten on every getSms or
     * findPassWord call.
     */
    private String phone;
    private String pass;
    private String morepass;
    private String code;
    CountDownButtonHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);

        ButterKnife.bind(this);
        mPresenterUser = new PresenterUser();
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "忘记密码");
        // The countdown helper drives mHuoquTv with the values 60 and 1. Its finish listener
        // restores the request label and re-enables the button that getSms disabled, so a new code
        // can be requested only after the countdown ends.
        helper = new CountDownButtonHelper(mHuoquTv, "倒计时", 60, 1);
        helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void finish() {
                mHuoquTv.setText(getstring(R.string.huoquyanzhengma));
                mHuoquTv.setEnabled(true);
            }
        });
    }

    @OnClick({R.id.huoqu_tv, R.id.sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.huoqu_tv:      // 获取验证码
                getSms();
                break;
            case R.id.sure_tv:
                findPassWord();
                break;
        }
    }

    // 获取验证码
    private void getSms() {
        // An empty phone stops here with a toast and no request is sent; a non-empty phone is sent
        // with no format check.
        phone = mPhoneEd.getText().toString();
        if (!phone.isEmpty()) {
            mBaseReq = new BaseReq();
            mBaseReq.setCmd("sendSms");
            mBaseReq.setPhone(phone);
            mPresenterUser.sendSms(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
                @Override
                public void success(BaseResult data) {
                    // The server's note is shown whether or not the send worked; only result "0"
                    // starts the countdown and locks the button.
                    AppToast.showCenterText(data.getResultNote());
                    if (data.getResult().equals("0")){
                        helper.start();
                        mHuoquTv.setEnabled(false);
                    }
                }
            });
        } else {
            AppToast.showCenterText("手机号不能为空！");
        }
    }

    private void findPassWord() {
        phone = mPhoneEd.getText().toString();
        pass = mNewPassEd.getText().toString();
        morepass = mMoreEd.getText().toString();
        code = mYanzhengmaEd.getText().toString();
        // The checks run in this order and only the first failing one is reported, so a blank
        // phone hides every other error.
        if (phone.isEmpty()) {
            AppToast.showCenterText("手机号不能为空！");
        }else if (code.isEmpty()){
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
            mBaseReq = new BaseReq();
            mBaseReq.setCmd("findUserPassword");
            mBaseReq.setPhone(phone);
            mBaseReq.setCode(code);
            try {
                // Only the MD5 digest of the new password goes into the request, never the typed
                // text.
                mBaseReq.setPassword(Md5Util.md5Encode(pass));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPresenterUser.findUserPassword(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
                @Override
                public void success(BaseResult data) {
                    AppToast.showCenterText(data.getResultNote());
                    // On "0" the activity finishes; any other result only shows the note and
                    // leaves the inputs for another try.
                    if (data.getResult().equals("0")){
                        finish();
                    }
                }
            });
        }
    }

}
