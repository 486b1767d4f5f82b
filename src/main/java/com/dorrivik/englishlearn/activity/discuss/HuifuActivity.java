/*
 * Posts a reply to one forum post. The user types text and presses the confirm button, and the
 * text goes out as an "evaluateForum" request with the stored user id and the post id from the
 * intent extra "id". The uid and post id are read once in initView and reused on each submit. On
 * result "0" the screen broadcasts "discussDetail" through mRxManager so listeners can refresh,
 * then closes; any other result only shows the server's note.
 */
package com.dorrivik.englishlearn.activity.discuss;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.presenter.PresenterDiscuss;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;

/**
 * 回复帖子（extra "id" 帖子id）
 */
public class HuifuActivity extends BaseActivity {

    private EditText mContent;
    private TextView mSure;
    private PresenterDiscuss mPresenterDiscuss;
    private String uid;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huifu);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "回复");
        mContent = mFindViewUtils.findViewById(R.id.content);
        mSure = mFindViewUtils.findViewById(R.id.sure);
        uid = PreferenceManager.getInstance().getUid();
        id = getIntent().getStringExtra("id");
        mPresenterDiscuss = new PresenterDiscuss();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.sure) {
            String content = mContent.getText().toString();
            // Text of only spaces, such as "  ", is not empty, so it passes this check and is
            // sent.
            if (!content.isEmpty()) {
                evaluate(content);
            } else AppToast.showCenterText("请填写内容");
        }
    }

    /**
     * 评论帖子
     */
    private void evaluate(String content) {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("evaluateForum");
        mBaseReq.setUid(uid);
        mBaseReq.setId(id);
        mBaseReq.setContent(content);
        mPresenterDiscuss.evaluateForum(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                hideWaitDialog();
                AppToast.showCenterText(data.getResultNote());
                // The toast shows the server note for both outcomes. Only "0" also broadcasts and
                // finishes, so on failure the typed text stays on screen for another try.
                if (data.getResult().equals("0")) {
                    mRxManager.post("discussDetail", "1");
                    finish();
                }
            }
        });
    }
}
