/*
 * Mall entry screen. getType() loads goods categories, puts a synthetic first entry with a blank
 * id ahead of them, and hands the list to a ViewPagerFragment of TYPE_2 placed in mContainer. The
 * title bar's right button opens the purchase record screen, or the login screen when the stored
 * uid is empty. The search button sends the typed text to SearchActivity.
 */
package com.dorrivik.englishlearn.activity.my.shangcheng;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.LoginActivity;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.home.NianjiBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.lazy.ViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class ShangchengActivity extends BaseActivity {

    private List<NianjiBean> mNianjiBeanList = new ArrayList<>();
    private PresenterMy mPresenterMy;
    @BindView(R.id.tv_right_finish)
    TextView mTvRightFinish;
    @BindView(R.id.sh)
    EditText mSh;
    @BindView(R.id.clear)
    ImageView mClear;
    @BindView(R.id.search)
    TextView mSearch;
    private String uid;
    /**
     * Last search text. It is read from the input only when search is tapped.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangcheng);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "商城");
        mTvRightFinish.setText("记录");
        mTvRightFinish.setVisibility(View.VISIBLE);
        mPresenterMy = new PresenterMy();
        // The category request starts before uid is read; the two do not depend on each other.
        getType();
        // uid is read only here, so the record button uses the value captured when this screen was
        // set up.
        uid = PreferenceManager.getInstance().getUid();
    }


    @OnClick({R.id.tv_right_finish, R.id.clear, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right_finish:
                if (uid.isEmpty()) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(ShangchengjiluActivity.class);
                }
                break;
            case R.id.clear:
                mSh.setText("");
                break;
            case R.id.search:
                content = mSh.getText().toString();
                // Empty input shows a toast and starts nothing. Otherwise the search screen opens
                // and the field is cleared for the next search.
                if (!content.isEmpty()) {
                    Intent intent = new Intent(getApplication(), SearchActivity.class);
                    intent.putExtra("content", content);
                    startActivity(intent);
                    mSh.setText("");
                } else {
                    AppToast.showCenterText("请输入搜索内容");
                }
                break;
        }
    }


    private void getType() {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getGoodsTypeList");
        mPresenterMy.getGoodsTypeList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<NianjiBean>>>() {
            @Override
            public void success(ApiResult<List<NianjiBean>> data) {
                hideWaitDialog();
                if (data.getResult().equals("0")) {
                    // The list is cleared first so a repeated call does not duplicate categories.
                    // The synthetic entry is always at index 0.
                    mNianjiBeanList.clear();
                    NianjiBean nianjiBean = new NianjiBean();
                    nianjiBean.setName("全部");
                    nianjiBean.setId("");
                    mNianjiBeanList.add(nianjiBean);
                    mNianjiBeanList.addAll(data.getDataList());
                    // replace swaps out any fragment already in mContainer. A non-"0" result only
                    // hides the dialog and leaves the container untouched.
                    final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.mContainer, ViewPagerFragment.getInstance(ViewPagerFragment.TYPE_2, mNianjiBeanList));
                    transaction.commit();
                }
            }
        });
    }
}
