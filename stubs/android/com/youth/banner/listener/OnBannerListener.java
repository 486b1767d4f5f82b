// Stand-in for com.youth.banner:banner (OnBannerListener): click on a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {

    /** position: 0-based index into the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
