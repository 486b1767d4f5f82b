/*
 * Shows the timetable of the class whose id and name are stored in PreferenceManager. initView
 * reads the stored uid, class id and class name and creates the presenter. setData uses those
 * values, so it depends on initView having run first. It sets the heading, attaches an empty grid
 * adapter and then requests the timetable with the "getBanJiKeChengBiao" command. A result of "0"
 * replaces the adapter's rows with the returned list.
 */
package com.dorrivik.englishlearn.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.adapter.CommonAdapter;
import com.dorrivik.englishlearn.adapter.CommonBaseAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseFragment;
import com.dorrivik.englishlearn.bean.banji.KechengBiaoBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterClass;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class KechengbiaoFragment extends BaseFragment {
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.gridview)
    NoScrollGridView mGridview;

    Unbinder unbinder;
    /**
     * Filled from preferences in initView; banjiId is the only value sent with the timetable
     * request, and banjiName builds the heading.
     */
    private String uid, banjiId ,banjiName;
    private PresenterClass mPresenterClass;
    /**
     * Created in setData with no data, so the grid starts empty; only the success callback of
     * getBanjiKechengbiao fills it.
     */
    private CommonBaseAdapter<KechengBiaoBean> mAdapter;
    private List<String> mList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kechengbiao, container, false);
        // The @BindView fields stay null until this bind call; the Unbinder is kept so
        // onDestroyView can clear them again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        uid = PreferenceManager.getInstance().getUid();
        banjiId = PreferenceManager.getInstance().getBanjiId();
        banjiName = PreferenceManager.getInstance().getBanjiName();
        mPresenterClass = new PresenterClass();
    }

    @Override
    protected void setData() {
        super.setData();
        // Heading is the stored class name followed by a fixed suffix.
        mContent.setText(banjiName+"开讲啦");
        mAdapter = new CommonAdapter<KechengBiaoBean>(getActivity(), null, R.layout.item_kechengbiao) {

            @Override
            public void setViewData(ViewHolder holder, KechengBiaoBean item, int position) {
                holder.setText(item.getName(), R.id.title_tv);
                holder.setText(item.getTime(), R.id.time_tv);
                // A type of "1" draws title and time in gray_nine; every other value draws both in
                // green.
                if(item.getType().equals("1")){
                    holder.setTextColor(R.color.gray_nine,R.id.title_tv);
                    holder.setTextColor(R.color.gray_nine,R.id.time_tv);
                }else {
                    holder.setTextColor(R.color.green,R.id.title_tv);
                    holder.setTextColor(R.color.green,R.id.time_tv);
                }



            }
        };
        mGridview.setAdapter(mAdapter);
        getBanjiKechengbiao();
    }

    private void getBanjiKechengbiao() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getBanJiKeChengBiao");
        mBaseReq.setBanjiid(banjiId);
        // The request object is serialized to JSON before it goes to the presenter; only a success
        // callback is supplied here.
        mPresenterClass.getBanJiKeChengBiao(toJson(mBaseReq), new IViewSuccess<ApiResult<List<KechengBiaoBean>>>() {
            @Override
            public void success(ApiResult<List<KechengBiaoBean>> data) {
                // Only result "0" updates the grid; any other result leaves the rows as they were.
                if (data.getResult().equals("0")) {
                    mAdapter.update(data.getDataList());
                }
            }
        });
    }
}
