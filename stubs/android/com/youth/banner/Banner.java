// Stand-in for com.youth.banner:banner (Banner): a FrameLayout holding a swipeable ViewPager with
// one page per image, filled through the ImageLoader at start(); clicks report the 0-based page
// index to OnBannerListener. No auto-play.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager pager;
    private ImageLoaderInterface<?> imageLoader;
    private List<?> images = new ArrayList<>();
    private OnBannerListener listener;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A click on the banner itself (e.g. performClick() in a test) counts for the shown page.
        setOnClickListener(v -> onPageClick(pager.getCurrentItem()));
    }

    public Banner setImageLoader(ImageLoaderInterface<?> imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Rebuilds every page from a copy of the current image list and shows page 0. */
    public Banner start() {
        List<View> pages = new ArrayList<>();
        if (images != null) {
            for (Object path : new ArrayList<Object>(images)) {
                final int index = pages.size();
                View page = createPage(imageLoader, path);
                page.setOnClickListener(v -> onPageClick(index));
                pages.add(page);
            }
        }
        // The adapter holds exactly one page per image, and the pager starts at page 0 with no
        // looping. The library's banner also pads its pager for endless scrolling and shows
        // indicators, so here pager positions equal image indexes.
        pager.setAdapter(new PagesAdapter(pages));
        pager.setCurrentItem(0, false);
        return this;
    }

    private void onPageClick(int index) {
        PagerAdapter adapter = pager.getAdapter();
        if (listener != null && adapter != null && index < adapter.getCount()) {
            listener.OnBannerClick(index);
        }
    }

    private <T extends View> View createPage(ImageLoaderInterface<T> loader, Object path) {
        Context context = getContext();
        if (loader == null) {
            return new ImageView(context);
        }
        T page = loader.createImageView(context);
        if (page instanceof ImageView) {
            ((ImageView) page).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        loader.displayImage(context, path, page);
        return page;
    }

    private static class PagesAdapter extends PagerAdapter {
        private final List<View> pages;

        PagesAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
