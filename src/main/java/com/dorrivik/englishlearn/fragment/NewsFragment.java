/*
 * Shows the logged-in user's class group chats through an embedded Rong IM conversation list, plus
 * an entry that opens system messages. The user id is read from preferences in initView, and an
 * empty id means no user is logged in. When a user is logged in, getBanji reloads their classes on
 * init, each time the fragment becomes visible, and on every "xiaoxi" bus event. Each successful
 * load replaces mList, rebuilds the conversation list child fragment, and registers a group info
 * provider that looks up group names in mList.
 */
package com.dorrivik.englishlearn.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.LoginActivity;
import com.dorrivik.englishlearn.activity.news.XitongNewsActivity;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.base.BaseFragment;
import com.dorrivik.englishlearn.bean.banji.BanjiBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterClass;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class NewsFragment extends BaseFragment {

    /**
     * Classes from the latest successful getUserBanJi call. The group info provider reads this
     * list on every lookup, so a reload also changes the names it returns.
     */
    private List<BanjiBean> mList = new ArrayList<>();
    private SelectableAdapter<BanjiBean> mAdapter;
    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    private TextView mXitongTv;
    private RelativeLayout mXitongXiaoxiRl;
    private PresenterClass mPresenterClass;
    private ImageView mDotsImage;

    /**
     * Read once in initView. Every request and the click on the system-message entry check whether
     * it is empty.
     */
    private String uid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mXitongTv= mFindViewUtils.findViewById(R.id.xitong);

        mXitongTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-in user opens the system messages and the unread dot is hidden first.
                // An empty uid sends the user to login instead.
                if (!uid.isEmpty()) {
                    mDotsImage.setVisibility(View.GONE);
                    startActivity(XitongNewsActivity.class);
                }else{
                    startActivity(LoginActivity.class);
                }

            }
        });
        // The dot starts hidden and only the "xiaoxi" event shows it.
        mDotsImage =mFindViewUtils.findViewById(R.id.dots);
        mDotsImage.setVisibility(View.GONE);
        uid = PreferenceManager.getInstance().getUid();
        mPresenterClass = new PresenterClass();
        if (!uid.isEmpty()) {
            getBanji();
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (!uid.isEmpty()) {
                getBanji();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void setData() {
        super.setData();

        // A "xiaoxi" bus event marks new messages: when logged in, it shows the dot and reloads
        // the classes so the group list stays current.
        mRxManager.on("xiaoxi", new Action1<String>() {
            @Override
            public void call(String s) {
                if (!uid.isEmpty()) {
                    mDotsImage.setVisibility(View.VISIBLE);
                    getBanji();
                }
            }
        });

    }

    private void getBanji() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getUserBanJi");
        mBaseReq.setUid(uid);
        mPresenterClass.getUserBanJi(toJson(mBaseReq), new IViewSuccess<ApiResult<List<BanjiBean>>>() {
            @Override
            public void success(ApiResult<List<BanjiBean>> data) {
                // "0" means success. Any other result leaves mList, the conversation list and the
                // provider unchanged.
                if (data.getResult().equals("0")) {
                    // Clearing before addAll replaces the previous classes, so repeated loads
                    // never duplicate entries.
                    mList.clear();
                    mList.addAll(data.getDataList());
                    // 添加融云会话列表
                    setConversationView();


                    //群组信息
                    RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
                        @Override
                        public Group getGroupInfo(String s) {
                            if (!mList.isEmpty()) {
                                // Linear search by class id. For example, if s equals the second
                                // class's id, the group gets that class's name. An id with no
                                // match, or an empty list, falls through to the generic "群组" name
                                // with the same image.
                                for (int i = 0; i < mList.size(); i++) {

                                    if (s.equals(mList.get(i).getId())) {
                                        Log.i("AAA", i + "---------");
                                        return new Group(s, mList.get(i).getBanjiname(), Uri.parse("https://203.0.113.10/yingyuapp/userfiles/1/images/ad/ad/2018/10/iv_notice.png"));
                                    }
                                }
                            }
                            return new Group(s, "群组", Uri.parse("https://203.0.113.10/yingyuapp/userfiles/1/images/ad/ad/2018/10/iv_notice.png"));
                        }
                    }, false);
                }
            }
        });
    }

    /**
     * 添加消息显示列表
     */
    private void setConversationView() {
        ConversationListFragment conversationListFragment = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendPath(Conversation.ConversationType.GROUP.getName().toLowerCase())
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .build();
        conversationListFragment.setUri(uri);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace rather than add keeps a single conversation list in the container when getBanji
        // succeeds repeatedly.
        fragmentTransaction.replace(R.id.conversationlist, conversationListFragment);
        fragmentTransaction.commit();

    }

}
