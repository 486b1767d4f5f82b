/*
 * Signs a user in either with phone and password or through WEIXIN authorization. Password login
 * MD5-encodes the password, adds the stored JPush token and type "1", and sends a userLogin
 * command. Third-party login first authorizes through UmengShare, then fetches the platform
 * profile, keeps it in otherMap, and sends its uid, name and icon as a thirdLogin command. On
 * success both paths store the uid, city and RY token in PreferenceManager, ask AppManager to
 * finish all activities, and open MainActivity. The wait dialog is shown when a request or an
 * authorization starts and is hidden in the success, error and cancel callbacks.
 */
package com.dorrivik.englishlearn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.dorrivik.englishlearn.MainActivity;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.AppManager;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.presenter.PresenterUser;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.Md5Util;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.utils.UmengShare;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.image1)
    ImageView mImage1;
    @BindView(R.id.register)
    TextView mRegister;
    @BindView(R.id.login)
    TextView mLogin;
    @BindView(R.id.forget)
    TextView mForget;
    private PresenterUser mPresenterUser;
    private String phone;
    private String pass;
    /**
     * This is the push token sent with logins. It is re-read from PreferenceManager right before
     * each login, so a token stored after onCreate is still used.
     */
    private String token;
    @BindView(R.id.phone_ed)
    EditText mPhoneEd;
    @BindView(R.id.mima_ed)
    EditText mMimaEd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);
        mPresenterUser = new PresenterUser();

        token = PreferenceManager.getInstance().getJPToken();
        // This only logs the JPush registration ID; the token field, not this value, is what goes
        // into requests.
        Log.i("WOVA", JPushInterface.getRegistrationID(getApplicationContext()));
    }

    @OnClick({R.id.forget, R.id.image1, R.id.login, R.id.register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget:
                startActivity(ForgetActivity.class);
                break;
            case R.id.image1:
                getUmeng();
                break;
            case R.id.login:
                token = PreferenceManager.getInstance().getJPToken();
                Login();
                break;
            case R.id.register:
                startActivity(RegsiterActivity.class);
                break;
        }
    }

    //登录
    private void Login() {
        // Only emptiness is checked here; unlike registration and reset, no length rule applies to
        // the password at login.
        phone = mPhoneEd.getText().toString();
        pass = mMimaEd.getText().toString();
        if (phone.isEmpty()) {
            AppToast.showCenterText("手机号不能为空！");
        } else if (pass.isEmpty()) {
            AppToast.showCenterText("密码不能为空！");
        } else {
            showWaitDialog();
            mBaseReq = new BaseReq();
            mBaseReq.setCmd("userLogin");
            try {
                mBaseReq.setPassword(Md5Util.md5Encode(pass));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mBaseReq.setToken(token);
            mBaseReq.setPhone(phone);
            mBaseReq.setType("1");

            String json = toJson(mBaseReq);
            mPresenterUser.userLogin(json, new IViewSuccess<BaseResult>() {
                @Override
                public void success(BaseResult data) {
                    hideWaitDialog();
                    // On result "0", the uid, the city (getShi) and the RY token are saved before
                    // the activity stack is cleared, so they are already in preferences when
                    // MainActivity starts. Any other result shows the server's note and leaves the
                    // form as it was.
                    if (data.getResult().equals("0")) {
                        PreferenceManager.getInstance().setUid(data.getUid());
                        PreferenceManager.getInstance().setCity(data.getShi());
                        PreferenceManager.getInstance().setRYToken(data.getRongyuntoken());
                        AppManager.getAppManager().finishAllActivity();
                        startActivity(MainActivity.class);
                        AppToast.showCenterText("登录成功");
                    } else {
                        AppToast.showCenterText(data.getResultNote());
                    }
                }
            });
        }
    }

    /**
     * Holds the profile map from the last successful getPlatformInfo call. thirdLogin reads its
     * "uid" entry when binding is needed, so the map must be set before thirdLogin runs.
     */
    private Map<String, String> otherMap;

    // 第三方登录
    private void thirdLogin(String thirdUid, String nickname, String icon) {
        // The token is re-read here too, since this path does not go through the login button.
        token = PreferenceManager.getInstance().getJPToken();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("thirdLogin");
        mBaseReq.setThirdUid(thirdUid);
        mBaseReq.setNickName(nickname);
        mBaseReq.setIcon(icon);
        mBaseReq.setToken(token);
        mPresenterUser.thirdLogin(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                // This closes the dialog opened when authorization started. A result other than
                // "0", or a type other than "1" or "2", ends with no message and no navigation.
                hideWaitDialog();
                if (data.getResult().equals("0")) {
                    switch (data.getType()) {
                        case "1":       // 该账号可以直接登录
                            PreferenceManager.getInstance().setUid(data.getUid());
                            PreferenceManager.getInstance().setRYToken(data.getRongyuntoken());
                            PreferenceManager.getInstance().setCity(data.getShi());
                            AppManager.getAppManager().finishAllActivity();
                            startActivity(MainActivity.class);
                            break;
                        case "2":       // 需要绑定手机号
                            // BindActivity receives the platform uid taken from otherMap, not a
                            // uid from the server response.
                            Intent intent = new Intent(getApplication(), BindActivity.class);
                            intent.putExtra("uid", otherMap.get("uid"));
                            startActivity(intent);
                            break;
                    }
                }
            }
        });
    }

    // 友盟授权
    private void getUmeng() {
        // The flow has two steps. This listener reports the authorization itself, and its
        // onComplete starts a second request for the user's profile. The listener of that second
        // request decides whether thirdLogin runs.
        UmengShare.UmengLogin(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                showWaitDialog();
                Log.i("aaa", share_media.getName() + "开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                UMShareAPI.get(getApplication()).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // Only action code 2 with a non-null map counts as a usable profile. Any
                        // other code closes the dialog, logs the code and shows a failure toast.
                        if (i == 2 && null != map) {
                            otherMap = map;
                            thirdLogin(map.get("uid"), map.get("name"), map.get("iconurl"));
                        } else {
                            hideWaitDialog();
                            Log.d("base", "发生错误：" + i);
                            AppToast.showCenterText("三方登录失败");
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        hideWaitDialog();
                        AppToast.showCenterText("三方登录失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        hideWaitDialog();
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                hideWaitDialog();
                // An authorization error only closes the dialog and logs the message; unlike a
                // failed profile fetch, it shows no toast.
                Log.i("aaa", throwable.getMessage() + "错误");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                hideWaitDialog();
            }
        });
    }

}
