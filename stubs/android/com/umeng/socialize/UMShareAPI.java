// Stand-in for Umeng social SDK (UMShareAPI): no SDK, so login reports onError, unless a test has
// set an identity with setTestIdentity(); then it reports onComplete with that map.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> testIdentity;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Test hook (not called by the app): the profile login returns, e.g. uid/name/iconurl; null clears it. */
    public static void setTestIdentity(Map<String, String> data) {
        testIdentity = data == null ? null : new HashMap<>(data);
    }

    static boolean hasTestIdentity() {
        return testIdentity != null;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void answer(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (testIdentity != null) {
            listener.onComplete(platform, action, new HashMap<>(testIdentity));
        } else {
            listener.onError(platform, action,
                    new Throwable(platform + " login unavailable (no Umeng SDK in this build)"));
        }
    }
}
