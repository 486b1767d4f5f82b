/*
 * Phone-number change screen in two steps. The huoqu button sends a sendSms request for the typed
 * phone through PresenterUser, and the sure button sends editUserPhone with the phone, code and
 * stored uid through PresenterMy. A successful SMS send disables the huoqu button and starts
 * CountDownButtonHelper; its finish callback restores the button text and enables the button
 * again. The screen closes only when editUserPhone returns result "0".
 */
package com.dorrivik.englishlearn.activity.my.setting;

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
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.PresenterUser;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.CountDownButtonHelper;
import com.dorrivik.englishlearn.utils.PreferenceManager;

public class XiugaishoujihaoActivity extends BaseActivity {
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.yanzhengma_ed)
    EditText mYanzhengmaEd;
    @BindView(R.id.huoqu_tv)
    TextView mHuoquTv;
    @BindView(R.id.sure)
    TextView mSure;
    private String phone;
    private String code;
    private String uid;
    private PresenterMy mPresenterMy;
    private PresenterUser mPresenterUser;
    /**
     * Built in initView and started only after a successful SMS send.
     */
    CountDownButtonHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiugaishoujihao);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "修改手机号");
        helper = new CountDownButtonHelper(mHuoquTv, "倒计时", 60, 1);
        // This finish listener is the only place in this screen that re-enables the button after a
        // send.
        helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void finish() {
                mHuoquTv.setText(getstring(R.string.huoquyanzhengma));
                mHuoquTv.setEnabled(true);
            }
        });
        mPresenterMy = new PresenterMy();
        mPresenterUser = new PresenterUser();


        // uid is read once here and sent with editUserPhone.
        uid = PreferenceManager.getInstance().getUid();

    }

    @OnClick({R.id.huoqu_tv, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.huoqu_tv:
                getSms();
                break;
            case R.id.sure:
                editUserPhone();
                break;
        }
    }


    //    {"cmd":"sendSms","phone":"111"}
    private void getSms() {
        // Only emptiness is checked; the phone text is sent as typed, with no format check.
        phone = mPhone.getText().toString();
        if (!phone.isEmpty()) {
            mBaseReq = new BaseReq();
            mBaseReq.setCmd("sendSms");
            mBaseReq.setPhone(phone);
            mPresenterUser.sendSms(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
                @Override
                public void success(BaseResult data) {
                    AppToast.showCenterText(data.getResultNote());
                    // On result "0" the countdown starts and the button stays disabled until the
                    // helper's finish callback. On any other result it stays enabled so the user
                    // can try again. The note is shown either way.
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

    //    {"cmd":"editUserPhone","uid":"11","phone":"def","code":"111"}
    private void editUserPhone() {
        // The phone is read again here instead of reusing the value from getSms, so editing the
        // field after the code was sent changes what is submitted. The phone is checked first,
        // then the code.
        phone = mPhone.getText().toString();
        code = mYanzhengmaEd.getText().toString();
        if (phone.isEmpty()) {
            AppToast.showCenterText("手机号不能为空！");
        } else if (code.isEmpty()) {
            AppToast.showCenterText("验证码不能为空！");
        } else {
            mBaseReq = new BaseReq();
            mBaseReq.setCmd("editUserPhone");
            mBaseReq.setPhone(phone);
            mBaseReq.setCode(code);
            mBaseReq.setUid(uid);
            mPresenterMy.editUserPhone(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
                @Override
                public void success(BaseResult data) {
                    // Every response shows the server's note. Only result "0" closes the screen.
                    AppToast.showCenterText(data.getResultNote());
                    if (data.getResult().equals("0")) {
                        finish();
                    }
                }
            });
        }
    }
}
