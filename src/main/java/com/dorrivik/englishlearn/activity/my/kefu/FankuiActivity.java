/*
 * Feedback screen: the user types text, and tapping the confirm button sends it with the stored
 * user id as an "addAdvise" request of type "2". The server's note is shown as a toast on every
 * reply, and a reply with result "0" closes the screen.
 */
package com.dorrivik.englishlearn.activity.my.kefu;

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
import com.dorrivik.englishlearn.utils.PreferenceManager;

/**
 * 反馈页面
 */
public class FankuiActivity extends BaseActivity {

    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.sure)
    TextView mSure;

    private String uid;
    /**
     * Holds the text read at the moment of the tap; addAdvise sends this field rather than reading
     * the view again.
     */
    private String content = "";

    private PresenterMy mPresenterMy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fankui);
        ButterKnife.bind(this);
        initTopTitleBar(View.VISIBLE, "意见反馈");
    }

    @Override
    protected void initView() {
        super.initView();
        uid = PreferenceManager.getInstance().getUid();
        mPresenterMy = new PresenterMy();
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        content = mContent.getText().toString();
        // Only a completely empty box is refused with a toast; any other text, spaces included,
        // goes to the server.
        if (!content.isEmpty()) {
            addAdvise();
        } else AppToast.showCenterText("请填写内容");
    }

    /**
     * 添加意见反馈、问题
     */
    private void addAdvise() {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("addAdvise");
        mBaseReq.setType("2");
        mBaseReq.setUid(uid);
        mBaseReq.setContent(content);
        mPresenterMy.addAdvise(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                hideWaitDialog();
                AppToast.showCenterText(data.getResultNote());
                // Any result other than "0" keeps the screen open so the user can edit and resend.
                if (data.getResult().equals("0")) {
                    finish();
                }
            }
        });
    }
}
