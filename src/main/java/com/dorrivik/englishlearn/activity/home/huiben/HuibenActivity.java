/*
 * Shows a picture book one page at a time, each page having an image, a name and its own audio. A
 * "getDuWuDetail" request with the id extra loads all pages into mList, and then page 0 is shown.
 * The previous and next buttons move mPosition within the list. Each showPage call hands the
 * page's voice to iniYinpin from YinpinActivity. The play button calls bofang from the same
 * parent, which also owns mBofang.
 */
package com.dorrivik.englishlearn.activity.home.huiben;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.bean.home.DuwuDetailBean;
import com.dorrivik.englishlearn.bean.home.HuiBenBean;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterHome;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘本：一页一张图 + 音频
 */
public class HuibenActivity extends YinpinActivity {

    private ImageView mImage;
    private TextView mName, mPageTv, mShangyiye, mXiayiye;
    private PresenterHome mPresenterHome;
    /**
     * Pages in server order. Only a non-empty result replaces them, so an empty result leaves any
     * earlier pages in place.
     */
    private List<HuiBenBean> mList = new ArrayList<>();
    //当前页
    private int mPosition = 0;
    private String id, name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huiben);
    }

    @Override
    protected void initView() {
        super.initView();
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        initTopTitleBar(View.VISIBLE, name);
        mImage = mFindViewUtils.findViewById(R.id.image);
        mBofang = mFindViewUtils.findViewById(R.id.bofang_iv);
        mName = mFindViewUtils.findViewById(R.id.name);
        mPageTv = mFindViewUtils.findViewById(R.id.page_tv);
        mShangyiye = mFindViewUtils.findViewById(R.id.shangyiye_tv);
        mXiayiye = mFindViewUtils.findViewById(R.id.xiayiye_tv);
        mPresenterHome = new PresenterHome();
        getDuwuDetail();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mBofang.setOnClickListener(this);
        mShangyiye.setOnClickListener(this);
        mXiayiye.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.shangyiye_tv:
                // The bounds keep mPosition between 0 and size-1. Before pages load the list is
                // empty, so size-1 is -1 and the next button does nothing either.
                if (mPosition > 0) {
                    showPage(mPosition - 1);
                }
                break;
            case R.id.xiayiye_tv:
                if (mPosition < mList.size() - 1) {
                    showPage(mPosition + 1);
                }
                break;
            case R.id.bofang_iv:
                bofang();
                break;
        }
    }

    /**
     * 获取绘本内容
     */
    private void getDuwuDetail() {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getDuWuDetail");
        mBaseReq.setId(id);
        mPresenterHome.getDuWuDetail(toJson(mBaseReq), new IViewSuccess<DuwuDetailBean>() {
            @Override
            public void success(DuwuDetailBean data) {
                hideWaitDialog();
                if (data.getResult().equals("0")) {
                    // A null or empty page list shows nothing and no message, since showPage(0)
                    // would call get(0) on an empty list.
                    if (data.getDataList() != null && !data.getDataList().isEmpty()) {
                        mList.clear();
                        mList.addAll(data.getDataList());
                        showPage(0);
                    }
                } else {
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }

    //显示某一页并准备它的音频
    private void showPage(int position) {
        mPosition = position;
        HuiBenBean bean = mList.get(position);
        Glide.with(this).load(bean.getImage()).apply(new RequestOptions().error(R.drawable.no_banner)).into(mImage);
        mName.setText(bean.getHuibenname());
        // The page label is 1-based; for example, index 2 of 5 pages shows "3/5".
        mPageTv.setText((position + 1) + "/" + mList.size());
        // The audio follows the page: each move hands iniYinpin the voice of the page just shown.
        iniYinpin(bean.getVoice());
    }
}
