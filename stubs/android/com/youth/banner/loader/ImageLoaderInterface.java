// Stand-in for com.youth.banner:banner (ImageLoaderInterface): how Banner creates a page view
// and puts an image (path/url) into it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
