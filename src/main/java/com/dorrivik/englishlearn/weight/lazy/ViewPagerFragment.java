/*
 * Builds a tab bar over a ViewPager and fills it with child fragments chosen by the type int
 * passed to getInstance. Types 0, 1, 3, 5 and 6 take their titles from string-array resources and
 * use a fixed set of pages, each created with a tag string such as "1". Types 2 and 4 make one
 * page per entry of the static mTypeList, giving each page the entry's id and using its name as
 * the tab title. The type is restored from the arguments in onCreate, the views are found in
 * onViewCreated, and the pages are built in onActivityCreated once both are ready.
 */
package com.dorrivik.englishlearn.weight.lazy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.bean.home.NianjiBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 包含TabLayout+ViewPager的Fragment
 */
public class ViewPagerFragment extends Fragment {

    /**
     * TYPE_0 to TYPE_6 choose the tab set in onActivityCreated; any other value matches no case
     * and leaves the pager without an adapter.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;

    /**
     * Key under which the type is stored in the arguments Bundle.
     */
    private static final String ARG_FRAGMENT_TYPE = "fragment_type";

    private int mFragmentType;

    /**
     * Static, so every instance shares it; TYPE_2 and TYPE_4 clear and refill it before handing it
     * to their adapter.
     */
    private static List<String> mTypeTitleList = new ArrayList<>();

    private TabLayout mTabLayout;

    private ViewPager mViewPager;
    /**
     * Static and shared by all instances; it holds the categories from the last two-argument
     * getInstance call that had a non-empty list.
     */
    private static List<NianjiBean> mTypeList = new ArrayList<>();
    private List<String> fragmentTitles = new ArrayList<>();

    /**
     * The type is set on the field and saved in the arguments, because onCreate reads it back from
     * there after the system recreates the fragment.
     */
    public static ViewPagerFragment getInstance(int fragmentType) {
        ViewPagerFragment subFragment = new ViewPagerFragment();
        subFragment.mFragmentType = fragmentType;
        Bundle args = new Bundle();
        args.putInt(ARG_FRAGMENT_TYPE, fragmentType);
        subFragment.setArguments(args);
        return subFragment;
    }

    public static ViewPagerFragment getInstance(int fragmentType, List<NianjiBean> typeList) {
        ViewPagerFragment viewPagerFragment = getInstance(fragmentType);
        // A null or empty list keeps the previous contents. For example, a call with three
        // categories followed by a call with an empty list still yields three pages.
        if (typeList != null && typeList.size() != 0) {
            mTypeList.clear();
            mTypeList.addAll(typeList);
        }
        return viewPagerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFragmentType = getArguments().getInt(ARG_FRAGMENT_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_pager, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabLayout = (TabLayout) view.findViewById(R.id.mSubTabLayout);
        mViewPager = (ViewPager) view.findViewById(R.id.mSubViewPager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new page list is built on each call, and the pages go to getChildFragmentManager so
        // they belong to this fragment.
        List<Fragment> mList = new ArrayList<>();
        switch (mFragmentType) {
            case TYPE_0://我的订单
                // Titles come from a string-array resource and go to the adapter along with the
                // pages, which are added below in the same order.
                List<String> mTitltes = Arrays.asList(getResources().getStringArray(R.array.titles));
                mList.add(SubFragment.getInstance("1"));
                mList.add(SubFragment.getInstance("2"));
                mList.add(SubFragment.getInstance("3"));
                mList.add(SubFragment.getInstance("4"));
                ViewPagerAdapter mAdapter = new ViewPagerAdapter(getChildFragmentManager(), mList, mTitltes);
                mViewPager.setAdapter(mAdapter);
                // setupWithViewPager creates the tabs from the adapter's page titles; MODE_FIXED
                // shows all of these few tabs at once without scrolling.
                mTabLayout.setupWithViewPager(mViewPager);
                mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                break;
            case TYPE_1://调课记录

                List<String> mTitltes1 = Arrays.asList(getResources().getStringArray(R.array.titles1));
                mList.add(TiaokejiluFragment.getInstance("1"));
                mList.add(TiaokejiluFragment.getInstance("2"));
                mList.add(TiaokejiluFragment.getInstance("3"));

                ViewPagerAdapter mAdapter1 = new ViewPagerAdapter(getChildFragmentManager(), mList, mTitltes1);
                mViewPager.setAdapter(mAdapter1);
                mTabLayout.setupWithViewPager(mViewPager);
                mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                break;
            case TYPE_2://课程商城

                // One page and one title per category, both in list order; an empty mTypeList
                // gives a pager with no pages.
                int num1 = mTypeList.size();
                mTypeTitleList.clear();
                for (int i = 0; i < num1; i++) {

                    mList.add(ShangchengFragment.getInstance(mTypeList.get(i).getId()));
                    mTypeTitleList.add(mTypeList.get(i).getName());

                }
                ViewPagerAdapter mAdapter2 = new ViewPagerAdapter(getChildFragmentManager(), mList, mTypeTitleList);
                mViewPager.setAdapter(mAdapter2);
                mTabLayout.setupWithViewPager(mViewPager);
                // Scrollable mode lets any number of categories fit, since their count comes from
                // data.
                mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                break;
            case TYPE_3://订单
                List<String> mTitltes3 = Arrays.asList(getResources().getStringArray(R.array.titles3));
                // The first tab gets tag "2" and the second gets tag "1".
                mList.add(DingdanFragment.getInstance("2"));
                mList.add(DingdanFragment.getInstance("1"));
                ViewPagerAdapter mAdapter3 = new ViewPagerAdapter(getChildFragmentManager(), mList, mTitltes3);
                mViewPager.setAdapter(mAdapter3);
                mTabLayout.setupWithViewPager(mViewPager);
                mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                break;
            case TYPE_4://在线教材
                int num = mTypeList.size();
                mTypeTitleList.clear();
                for (int i = 0; i < num; i++) {

                    // Same per-category pattern as TYPE_2, but each category id goes to a
                    // ZaixainjiaocaiFragment page.
                    mList.add(ZaixainjiaocaiFragment.getInstance(mTypeList.get(i).getId()));
                    mTypeTitleList.add(mTypeList.get(i).getName());

                }
                ViewPagerAdapter mAdapter4 = new ViewPagerAdapter(getChildFragmentManager(), mList, mTypeTitleList);
                mViewPager.setAdapter(mAdapter4);
                mTabLayout.setupWithViewPager(mViewPager);
                mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                break;
            case TYPE_5://错题集
                List<String> mTitltes5 = Arrays.asList(getResources().getStringArray(R.array.titles5));
                mList.add(CuotijiFragment.getInstance("1"));
                mList.add(CuotijiFragment.getInstance("2"));

                ViewPagerAdapter mAdapter5 = new ViewPagerAdapter(getChildFragmentManager(), mList, mTitltes5);
                mViewPager.setAdapter(mAdapter5);
                mTabLayout.setupWithViewPager(mViewPager);
                mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                break;
            case TYPE_6://作业
                List<String> mTitltes6 = Arrays.asList(getResources().getStringArray(R.array.titles6));
                mList.add(ZuoyeFragment.getInstance("1"));
                mList.add(ZuoyeFragment.getInstance("2"));
                mList.add(ZuoyeFragment.getInstance("3"));

                ViewPagerAdapter mAdapter6 = new ViewPagerAdapter(getChildFragmentManager(), mList, mTitltes6);
                mViewPager.setAdapter(mAdapter6);
                mTabLayout.setupWithViewPager(mViewPager);
                mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                break;
        }
    }
}
