// Stand-in for Umeng social SDK (ShareAction): no SDK, so share() reports onError, unless a test has
// set an identity with UMShareAPI.setTestIdentity(); then it reports onResult.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
            if (UMShareAPI.hasTestIdentity()) {
                callback.onResult(platform);
            } else {
                callback.onError(platform, new Throwable("share unavailable (no Umeng SDK in this build)"));
            }
        }
    }
}
