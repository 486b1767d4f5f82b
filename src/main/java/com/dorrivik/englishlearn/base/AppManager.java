/*
 * Keeps one app-wide list of weakly held activities, so finishAllActivity can close every
 * registered screen that still exists. Entries are added by addActivity and are removed only when
 * the whole list is cleared.
 */
package com.dorrivik.englishlearn.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity管理
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private List<WeakReference<Activity>> mActivities = new ArrayList<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Weak references let finished activities be garbage-collected even while they stay in the
        // list.
        mActivities.add(new WeakReference<>(activity));
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        for (WeakReference<Activity> ref : mActivities) {
            Activity activity = ref.get();
            // Skips entries that were already collected or are already finishing.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }
}
