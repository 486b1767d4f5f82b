// Stand-in for Umeng social SDK (UMImage): a share thumbnail from a drawable resource; only holds it.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
