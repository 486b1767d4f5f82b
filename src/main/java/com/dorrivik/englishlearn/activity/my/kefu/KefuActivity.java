/*
 * Help and support hub: on start it fetches the support phone number with a "getCustomer" request
 * and shows it. Its three entries open the feedback screen, a confirm-to-dial dialog, or the
 * common-questions list. The phone field filled by getPhone is read later by the dialog's confirm
 * button, so the number shown and the number dialed come from the same reply. Feedback needs a
 * logged-in user, judged by a non-empty stored uid.
 */
package com.dorrivik.englishlearn.activity.my.kefu;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.LoginActivity;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.utils.ScreenSizeUtil;

public class KefuActivity extends BaseActivity {

    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.phone_ll)
    LinearLayout mPhoneLl;
    @BindView(R.id.wenti)
    TextView mWenti;
    @BindView(R.id.fankui)
    TextView mFankui;

    private PresenterMy mPresenterMy;

    private String uid;

    private Dialog mDialog2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kefu);
        ButterKnife.bind(this);
        initTopTitleBar(View.VISIBLE, "客服与帮助");
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenterMy = new PresenterMy();
        uid = PreferenceManager.getInstance().getUid();

        getPhone();
    }

    @OnClick({R.id.fankui, R.id.phone_ll, R.id.wenti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fankui:
                // An empty stored uid means no logged-in user, so the login screen opens instead
                // of feedback.
                if (!uid.isEmpty()) {
                    startActivity(FankuiActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.phone_ll:
                showDialog();
                break;
            case R.id.wenti:
                startActivity(QuestionActivity.class);
                break;
        }
    }

    private void showDialog() {
        // The dialog object is created once and reused, but a fresh layout and listeners are built
        // and set as its content on every call.
        if (mDialog2 == null)
            mDialog2 = new Dialog(KefuActivity.this, R.style.dialog_bottom_style);

        View view = View.inflate(this, R.layout.dialog_base_layout, null);

        TextView tv_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_content_tv);
        TextView tv_sure = (TextView) view.findViewById(R.id.dialog_btn_ok);
        TextView tv_cancle = (TextView) view.findViewById(R.id.dialog_btn_cancel);
        tv_cancle.setText("否");
        tv_sure.setText("是");
        tv_content.setText("你要拨打电话吗");

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog2.dismiss();
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // phone is "" until getCustomer succeeds, so tapping yes before that opens the
                // dialer with a bare "tel:" and no number.
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog2.dismiss();
            }
        });

        mDialog2.setContentView(view);

        Window dialogWindow = mDialog2.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is 80% of the screen width, e.g. 864 px on a 1080 px wide screen.
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.8);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);//可以灵活设置下拉框位置，这里我设置为中间位置
        mDialog2.show();
    }

    /**
     * Support number from the last successful getCustomer reply; shared between getPhone and the
     * dial dialog.
     */
    private String phone = "";

    /**
     * 获取客服电话
     */
    private void getPhone() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getCustomer");
        mPresenterMy.getCustomer(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                // On any result other than "0" the number label and phone field keep their
                // previous values.
                if (data.getResult().equals("0")) {
                    phone = data.getPhone();
                    mPhone.setText(phone);
                }
            }
        });
    }
}
