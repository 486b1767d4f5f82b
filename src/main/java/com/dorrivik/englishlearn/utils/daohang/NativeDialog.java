/*
 * Shows a bottom dialog listing each installed app that can open a geo URI for the destination,
 * plus a cancel row. Picking a row dismisses the dialog and starts that app's activity with the
 * same view intent. When no app matches, a plain text row says so, and only cancel responds.
 */
package com.dorrivik.englishlearn.utils.daohang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;

import java.util.List;

/**
 * 导航选择：列出能打开该地点的地图应用，点哪个就用哪个导航（起点为空时从当前位置出发）
 */
public class NativeDialog extends Dialog {

    public NativeDialog(final Activity context, Location start, Location end) {
        super(context, R.style.dialog_bottom_style);
        // For an end point at 1.5, 2.5 named A, the URI is geo:1.5,2.5?q=1.5,2.5(A). The name is
        // URI-encoded so that commas or brackets in it cannot break the q parameter.
        String uri = "geo:" + end.getLat() + "," + end.getLon() + "?q=" + end.getLat() + "," + end.getLon()
                + "(" + Uri.encode(end.getName()) + ")";
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        for (final ResolveInfo app : apps) {
            TextView item = item(context, app.loadLabel(pm).toString());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    Intent open = new Intent(intent);
                    // Setting the class name makes the intent explicit, so the chosen app opens
                    // directly instead of the system chooser.
                    open.setClassName(app.activityInfo.packageName, app.activityInfo.name);
                    context.startActivity(open);
                }
            });
            layout.addView(item);
        }
        if (apps.isEmpty()) {
            layout.addView(item(context, "没有可用的地图应用"));
        }
        TextView cancel = item(context, "取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(cancel);
        setContentView(layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
    }

    private static TextView item(Activity context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        // Converts 14 dp of padding to pixels: at density 3 this is 42 pixels.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
