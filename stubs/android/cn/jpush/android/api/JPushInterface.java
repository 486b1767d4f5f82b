// Stand-in for JPush SDK (JPushInterface): no push service, so no registration id ("").
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
