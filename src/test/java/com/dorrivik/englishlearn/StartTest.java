/*
 * Checks that the app's launcher entry resolves to MainActivity and that the first screen fills
 * with server-loaded content, printing what it shows. screenText walks the view tree depth first
 * and collects visible TextView text, one text a line. The test uses it both as the wait condition
 * and for the printed output.
 */
package com.dorrivik.englishlearn;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: the manifest's launcher opens MainActivity on its Home tab.
 * Also the README's start command (mvn -q test -Dtest=StartTest): prints what the first screen shows.
 */
public class StartTest extends ScreenTest {

    @Test
    public void launcherOpensHomeTab() throws Exception {
        // setPackage limits resolution to this app's own activities, so only its manifest's
        // launcher entry can match.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);
        Activity main = start(MainActivity.class, launch.setClassName(info.activityInfo.packageName, info.activityInfo.name));
        // The course name arrives with a server response, so the test polls the decor view's text
        // rather than reading it once.
        waitFor("recommended courses", () -> screenText(main.getWindow().getDecorView()).contains("初一英语提高班"));
        String shown = screenText(main.getWindow().getDecorView());
        System.out.println("First screen shows:\n" + shown);
        assertTrue(shown.contains("首页"));
    }

    /** The texts of the shown TextViews, one a line. */
    public static String screenText(View view) {
        StringBuilder sb = new StringBuilder();
        // Returning early drops the whole subtree, so GONE or INVISIBLE children add nothing even
        // if their own visibility is VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Empty TextViews are skipped so the output has no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                sb.append(screenText(group.getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
