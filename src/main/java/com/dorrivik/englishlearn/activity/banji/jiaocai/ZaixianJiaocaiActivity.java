/*
 * Fetches the textbook categories for the user's class and shows them in a pager fragment.
 * initView reads the user id and class id from preferences, creates the presenter, then calls
 * getType. getType sends a "getJiaoCaiTypeList" request with type "1". When the result is "0", the
 * callback copies the returned list into mNianjiBeanList and puts a TYPE_4 ViewPagerFragment built
 * from that list into mContainer.
 */
package com.dorrivik.englishlearn.activity.banji.jiaocai;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.home.NianjiBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterClass;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.lazy.ViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 在线教材
 */

public class ZaixianJiaocaiActivity extends BaseActivity {
    private PresenterClass mPresenterClass;
    /**
     * Cleared before each refill, so a repeated successful request does not append duplicate
     * categories.
     */
    private List<NianjiBean> mNianjiBeanList = new ArrayList<>();
    private String uid, banjiId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zaixian_jiaocai);
    }

    @Override
    protected void initView() {
        super.initView();
        uid = PreferenceManager.getInstance().getUid();
        banjiId = PreferenceManager.getInstance().getBanjiId();
        // Must be created before getType runs, because getType sends its request through it.
        mPresenterClass = new PresenterClass();
        initTopTitleBar(View.VISIBLE, "在线教材");
        getType();
    }


    /**
     * 获得类型
     */
    private void getType() {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getJiaoCaiTypeList");
        mBaseReq.setUid(uid);
        mBaseReq.setType("1");
        mBaseReq.setBanjiid(banjiId);
        mPresenterClass.getJiaoCaiTypeList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<NianjiBean>>>() {
            @Override
            public void success(ApiResult<List<NianjiBean>> data) {
                // The wait dialog closes as soon as any response arrives, before the result code
                // is checked.
                hideWaitDialog();
                if (data.getResult().equals("0")) {
                    mNianjiBeanList.clear();
                    mNianjiBeanList.addAll(data.getDataList());
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    // Uses replace instead of add, so a later successful load swaps out the
                    // existing fragment instead of stacking a second one in mContainer.
                    transaction.replace(R.id.mContainer, ViewPagerFragment.getInstance(ViewPagerFragment.TYPE_4, mNianjiBeanList));
                    transaction.commit();
                }
            }
        });

    }


}
