/*
 * Password-change screen. On a tap of the sure button it reads three fields, validates them, and
 * sends an editUserPassword request through PresenterMy with both passwords MD5-encoded. The
 * screen closes only when the server returns result "0".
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
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.Md5Util;
import com.dorrivik.englishlearn.utils.PreferenceManager;

public class XiugaimimaActivity extends BaseActivity {
    @BindView(R.id.oldPass)
    EditText mOldPass;
    @BindView(R.id.newPass)
    EditText mNewPass;
    @BindView(R.id.surePass)
    EditText mSurePass;
    @BindView(R.id.sure)
    TextView mSure;
    /**
     * These hold the latest field text and are refilled on each tap, so earlier values never carry
     * over.
     */
    private String oldPass = "";
    private String newPass = "";
    private String morePass = "";
    private String uid;
    private PresenterMy mPresenterMy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiugaimima);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {

        // The checks run in order and the first failure wins: empty old, empty new, empty confirm,
        // then a mismatch. The comparison is exact and the text is not trimmed, so "abc" and "abc
        // " count as different.
        oldPass = mOldPass.getText().toString();
        newPass = mNewPass.getText().toString();
        morePass = mSurePass.getText().toString();
        if (oldPass.isEmpty()) {
            AppToast.showCenterText("老密码不能为空");
        } else if (newPass.isEmpty()) {
            AppToast.showCenterText("新密码不能为空");
        } else if (morePass.isEmpty()) {
            AppToast.showCenterText("确认密码不能为空");
        } else if (!(newPass.equals(morePass))) {
            AppToast.showCenterText("两次输入的密码不一致");
        } else {
            editUserPassword(oldPass, newPass);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "修改密码");
        // uid is read once at setup and goes into the request body as it is.
        uid = PreferenceManager.getInstance().getUid();
        mPresenterMy = new PresenterMy();
    }

    //    {"cmd":"editUserPassword", "uid":"111","password":"def","newpassword":"def"}
    private void editUserPassword(String pass, String newPass) {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("editUserPassword");
        mBaseReq.setUid(uid);
        // Both encodings share one try. If either throws, the trace is printed and the request
        // below is still sent.
        try {
            mBaseReq.setPassword(Md5Util.md5Encode(pass));
            mBaseReq.setNewpassword(Md5Util.md5Encode(newPass));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPresenterMy.editUserPassword(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                // The server's note is shown for every response, success or not. Only result "0"
                // closes the screen.
                AppToast.showCenterText(data.getResultNote());
                if (data.getResult().equals("0")) {
                    finish();
                }
            }
        });
    }
}
