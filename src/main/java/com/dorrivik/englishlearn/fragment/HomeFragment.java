/*
 * Home screen fragment that switches between two child fragments through a tab host, shows a city
 * label, and shows server notices one at a time. initView creates the presenters, reads the uid,
 * registers both tabs and, when the uid is non-empty, requests the notices. setData subscribes to
 * "city" and "xiaoxi" events. The shown notice is always mList's first element; pressing the sure
 * button sends a close request for its id and, on a "0" result, drops it and shows the next one or
 * hides the panel.
 */
package com.dorrivik.englishlearn.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseFragment;
import com.dorrivik.englishlearn.bean.home.BanjiMessBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.presenter.PresenterClass;
import com.dorrivik.englishlearn.presenter.PresenterHome;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.locationselect.ActivitySelectCity;
import com.dorrivik.englishlearn.weight.tabhost.TabBean;
import com.dorrivik.englishlearn.weight.tabhost.UITabHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class HomeFragment extends BaseFragment {

    /**
     * Both child fragments are created once with this fragment and reused on every tab switch
     * through the tab host.
     */
    private XuankeFragment mXuankeFragment = new XuankeFragment();
    private DuwuFragment mDuwuFragment = new DuwuFragment();
    private FragmentManager mFragmentManager;
    private UITabHost mTabHost;
    private TextView mXuankeTv, mDuwuTv, mDizhiTv;
    private PresenterHome mPresenterHome;
    /**
     * id is the id of the notice currently shown, taken from mList's first element, and is what
     * closeBanjiMess sends.
     */
    private String uid, id;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.tongzhi_ll)
    LinearLayout mTongzhiLl;
    Unbinder unbinder;
    private PresenterClass mPresenterClass;
    //每次取第一个移除
    private List<BanjiMessBean> mList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mPresenterHome = new PresenterHome();
        mPresenterClass = new PresenterClass();
        uid = PreferenceManager.getInstance().getUid();
        mXuankeTv = (TextView) mFindViewUtils.findViewById(R.id.xuanke_tv);
        mDuwuTv = (TextView) mFindViewUtils.findViewById(R.id.duwu_tv);
        mDizhiTv = (TextView) mFindViewUtils.findViewById(R.id.dizhi_tv);
        mTabHost = (UITabHost) mFindViewUtils.findViewById(R.id.tab_host_index);
        mFragmentManager = getChildFragmentManager();
        intTabs();
        // Selecting by the tag string works because intTabs registered each tab under its view's
        // tag; a view without a tag would throw a NullPointerException here and in intTabs.
        mTabHost.selectTabByTag(mXuankeTv.getTag().toString());
        // With an empty uid no notice request is made, so no notices are loaded.
        if (!uid.isEmpty()) {
            getBanjiMessage();
        }

    }

    @Override
    protected void setData() {
        super.setData();
        // This check runs before the stored city is written into the label below, so it sees the
        // label's earlier text.
        if (TextUtils.isEmpty(mDizhiTv.getText().toString().trim())) {
            mRxManager.on("city", new Action1<String>() {
                @Override
                public void call(String s) {
                    // An empty city from the event is ignored, leaving both the label and the
                    // saved preference unchanged.
                    if (!s.isEmpty()) {
                        mDizhiTv.setText(s);
                        PreferenceManager.getInstance().setSeletCity(s);
                    }

                }
            });
        }

        // Each "xiaoxi" event reloads the notice list, replacing whatever is still queued.
        mRxManager.on("xiaoxi", new Action1<String>() {
            @Override
            public void call(String s) {
                if (!uid.isEmpty()) {
                    getBanjiMessage();
                }

            }
        });
        String c = PreferenceManager.getInstance().getCity();
        mDizhiTv.setText(c);

    }


    /**
     * Each TabBean is keyed by its view's tag, and the same strings are later passed to
     * selectTabByTag, so the two must match; two views with equal tags would make the second put
     * replace the first.
     */
    private void intTabs() {
        Map<String, TabBean> mFragments = new HashMap<>();
        TabBean mXuankeTab = new TabBean();
        mXuankeTab.tabButton = mXuankeTv;
        mXuankeTab.fragment = mXuankeFragment;
        mXuankeTab.tag = mXuankeTv.getTag().toString();
        mFragments.put(mXuankeTab.tag, mXuankeTab);
        TabBean mDuwuTab = new TabBean();
        mDuwuTab.tabButton = mDuwuTv;
        mDuwuTab.fragment = mDuwuFragment;
        mDuwuTab.tag = mDuwuTv.getTag().toString();
        mFragments.put(mDuwuTab.tag, mDuwuTab);
        mTabHost.setTabs(mFragments, mFragmentManager);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mXuankeTv.setOnClickListener(this);
        mDuwuTv.setOnClickListener(this);
        mDizhiTv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // For example, clicking duwu_tv sets it to size 20 in black_ziti1a and xuanke_tv to size
        // 13 in black before switching tabs; the highlight is kept only by these paired calls.
        switch (v.getId()) {
            case R.id.xuanke_tv:
                mXuankeTv.setTextSize(20);
                mXuankeTv.setTextColor(getActivity().getResources().getColor(R.color.black_ziti1a));
                mDuwuTv.setTextSize(13);
                mDuwuTv.setTextColor(getActivity().getResources().getColor(R.color.black));
                mTabHost.selectTabByTag(mXuankeTv.getTag().toString());
                break;
            case R.id.duwu_tv:
                mXuankeTv.setTextSize(13);
                mXuankeTv.setTextColor(getActivity().getResources().getColor(R.color.black));
                mDuwuTv.setTextSize(20);
                mDuwuTv.setTextColor(getActivity().getResources().getColor(R.color.black_ziti1a));
                mTabHost.selectTabByTag(mDuwuTv.getTag().toString());
                break;
            case R.id.dizhi_tv:
                startActivity(ActivitySelectCity.class);
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the @BindView fields must not be used, including from presenter
        // callbacks that arrive later.
        unbinder.unbind();
    }

    @OnClick({R.id.sure})
    public void onViewClicked() {
        closeBanjiMess();

    }

    //删除之后出现下一个
    private void deletNotice() {
        // An empty queue returns at once, so remove(0) never runs on an empty list.
        if (mList.isEmpty()) {
            return;
        }
        // With three notices queued, removing index 0 leaves two and the new first one fills
        // title, content and id; with one queued the list empties and the panel is hidden.
        mList.remove(0);
        if (!mList.isEmpty()) {
            mTitle.setText(mList.get(0).getName() + "的" + mList.get(0).getTitle());
            mContent.setText(mList.get(0).getMessage());
            id = mList.get(0).getId();
        } else {
            mTongzhiLl.setVisibility(View.GONE);
        }

    }

    private void getBanjiMessage() {
        // mBaseReq is shared with closeBanjiMess: cmd and uid are overwritten here, but an id set
        // by a close request is not cleared.
        mBaseReq.setCmd("getBanJiMessage");
        mBaseReq.setUid(uid);
        mPresenterHome.getBanJiMessage(toJson(mBaseReq), new IViewSuccess<ApiResult<List<BanjiMessBean>>>() {
            @Override
            public void success(ApiResult<List<BanjiMessBean>> data) {
                // Only a "0" result with a non-null list replaces the queue; an empty list clears
                // mList but leaves the panel's visibility as it was.
                if (data.getResult().equals("0") && data.getDataList() != null) {
                    mList.clear();
                    mList.addAll(data.getDataList());
                    if (mList.size() > 0) {
                        mTongzhiLl.setVisibility(View.VISIBLE);
                        mTitle.setText(mList.get(0).getName() + "的" + mList.get(0).getTitle());
                        mContent.setText(mList.get(0).getMessage());
                        id = mList.get(0).getId();
                    }


                }
            }
        });

    }


    private void closeBanjiMess() {
        mBaseReq.setCmd("closeBanJiMessage");
        mBaseReq.setUid(uid);
        // id is null if no notice has been loaded yet.
        mBaseReq.setId(id);
        mPresenterHome.closeBanJiMessage(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                // The queue advances only on a "0" result; any other result keeps the same notice
                // shown so it can be closed again.
                if (data.getResult().equals("0")) {
                    deletNotice();
                }
            }
        });
    }
}
