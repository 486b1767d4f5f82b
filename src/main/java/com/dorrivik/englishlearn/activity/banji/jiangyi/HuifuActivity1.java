/*
 * Sends the user's comment on one item. initView reads the user id from PreferenceManager and the
 * item id from the "id" intent extra. The sure button checks that text was typed, and
 * evaluateJiangYi then posts cmd "evaluateJiangYi" with id, uid and content. When the reply has
 * result "0", the id is posted on the "jiangyiDetail" RxManager channel before the screen closes.
 */
package com.dorrivik.englishlearn.activity.banji.jiangyi;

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
import com.dorrivik.englishlearn.presenter.PresenterClass;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;

/**
 * 评论讲义
 */
public class HuifuActivity1 extends BaseActivity {

    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.sure)
    TextView mSure;

    /**
     * uid and id are filled in initView and sent unchanged with each request from this screen.
     */
    private String uid;
    private String id;
    private String content = "";

    private PresenterClass mPresenterClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huifu1);
        ButterKnife.bind(this);
        initTopTitleBar(View.VISIBLE, "评论");
    }

    @Override
    protected void initView() {
        super.initView();
        uid = PreferenceManager.getInstance().getUid();
        id = getIntent().getStringExtra("id");
        mPresenterClass = new PresenterClass();
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        content = mContent.getText().toString();
        // Any non-empty text is accepted, including text made only of spaces. An empty box shows a
        // toast and sends nothing.
        if (!content.isEmpty()) {
            evaluateJiangYi();
        } else AppToast.showCenterText("请填写内容");
    }

    /**
     * 评价讲义
     */
    private void evaluateJiangYi() {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("evaluateJiangYi");
        mBaseReq.setId(id);
        mBaseReq.setUid(uid);
        mBaseReq.setContent(content);
        mPresenterClass.evaluateJiangYi(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                hideWaitDialog();
                AppToast.showCenterText(data.getResultNote());
                // The reply's note is toasted on every outcome. Only result "0" notifies the
                // "jiangyiDetail" channel and closes, so on other results the typed text stays for
                // another try.
                if (data.getResult().equals("0")) {
                    mRxManager.post("jiangyiDetail", id);
                    finish();
                }
            }
        });
    }
}
