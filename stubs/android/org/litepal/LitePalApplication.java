// Stand-in for org.litepal.android:core (LitePalApplication): an Application that keeps itself
// as the global context (static getContext()). No database API.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context context;

    public LitePalApplication() {
        context = this;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("No LitePalApplication: the app's Application class must extend it");
        }
        return context;
    }
}
