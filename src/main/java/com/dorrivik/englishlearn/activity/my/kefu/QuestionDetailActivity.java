/*
 * Question detail screen: reads the question id from the "id" intent extra, sends it in a
 * "getQuestion" request behind a wait dialog, and shows the returned question as the title and the
 * answer as the body.
 */
package com.dorrivik.englishlearn.activity.my.kefu;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.mine.WenTiDetailBean;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;

public class QuestionDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    TextView mContent;

    private PresenterMy mPresenterMy;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "问题详情");
        mPresenterMy = new PresenterMy();
        // If the extra is missing this is null, and the request is built with a null id.
        id = getIntent().getStringExtra("id");

        getQuestion();
    }

    private void getQuestion() {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getQuestion");
        mBaseReq.setId(id);
        mPresenterMy.getQuestion(toJson(mBaseReq), new IViewSuccess<WenTiDetailBean>() {
            @Override
            public void success(WenTiDetailBean data) {
                hideWaitDialog();
                // Text is set only when the result is "0" and both strings are present; otherwise
                // both views keep their layout text, while the wait dialog is dismissed either
                // way.
                if (data.getResult().equals("0") &&
                        data.getAnswer() != null && data.getQuestion() != null) {
                    mContent.setText(data.getAnswer());
                    mTitle.setText(data.getQuestion());
                }
            }
        });
    }
}
