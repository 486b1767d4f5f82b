/*
 * Pages through the photos in Bimp.tempSelectBitmap, starting at the index given in the "ID"
 * extra, and deletes the current photo when the title bar's right button is tapped. The pager
 * adapter reads the shared list live, so a deletion followed by notifyDataSetChanged removes that
 * page. After a deletion the screen reports RESULT_OK, and it closes once the list is empty.
 */
package com.dorrivik.englishlearn.weight.photo;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.weight.photo.util.Bimp;

/**
 * 查看已选图片（extras "position"、"ID" 从第几张开始），可删除当前这张
 */
public class GalleryActivity extends BaseActivity {

    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "预览");
        TextView delTv = (TextView) mFindViewUtils.findViewById(R.id.tv_right_finish);
        delTv.setText("删除");
        delTv.setVisibility(View.VISIBLE);
        delTv.setOnClickListener(this);
        mPager = (ViewPager) mFindViewUtils.findViewById(R.id.gallery_viewpager);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return Bimp.tempSelectBitmap.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(GalleryActivity.this);
                imageView.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so the
                // page of a removed item does not linger.
                return POSITION_NONE;
            }
        });
        // Starts at the first photo when the extra is absent.
        mPager.setCurrentItem(getIntent().getIntExtra("ID", 0));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The empty check keeps remove from being called when there is nothing to delete.
        if (v.getId() == R.id.tv_right_finish && !Bimp.tempSelectBitmap.isEmpty()) {
            Bimp.tempSelectBitmap.remove(mPager.getCurrentItem());
            // Bimp.max is lowered along with the list but never below zero.
            if (Bimp.max > 0) {
                Bimp.max--;
            }
            setResult(RESULT_OK);
            // With nothing left to show, the screen closes; otherwise the pages are rebuilt.
            if (Bimp.tempSelectBitmap.isEmpty()) {
                finish();
            } else {
                mPager.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
