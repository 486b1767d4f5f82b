/*
 * An anonymous PagerAdapter creates a new ImageView for each page, loads that page's address into
 * it with Glide, adds it to the container and returns it as the page key; destroyItem removes that
 * same view. The list is read in initView, and the starting page is set after the adapter is
 * attached.
 */
package com.dorrivik.englishlearn.activity.discuss;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;

import java.util.List;

/**
 * 查看大图（extras "images" 图片地址列表、"pos" 起始位置），点击图片关闭
 */
public class LookActivity extends BaseActivity {

    /**
     * Assigned in initView from the intent and read on every adapter call, so the "images" extra
     * must be present before paging starts.
     */
    private List<String> mImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        super.initView();
        mImages = (List<String>) getIntent().getSerializableExtra("images");
        ViewPager viewPager = mFindViewUtils.findViewById(R.id.viewpager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are keyed by the ImageView itself, which instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(LookActivity.this);
                // Glide is tied to this activity, so loads follow its lifecycle.
                Glide.with(LookActivity.this).load(mImages.get(position)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the position can take effect. ViewPager clamps an out-of-range
        // pos; for example, 7 with 3 images shows the last image.
        viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }
}
