/*
 * Offers an app update in a dialog and, if the user agrees, hands the installer download to the
 * system DownloadManager. The dialog is built on whichever activity BaseActivity reports as in the
 * foreground. The context passed to the constructor serves only the download request, its title
 * and the system service. checkUpdateInfo is the only public entry point; downloadApk runs from
 * its confirm button.
 */
package com.dorrivik.englishlearn.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.http.ApiFactory;

/**
 * 版本更新：提示有新版本，确认后由系统下载新的安装包（下载完成的通知点开即安装）
 */
public class UpdateManager {

    private Context mContext;
    private String apkUrl;
    private String versionName;
    private Dialog noticeDialog;

    public UpdateManager(Context context, String apkUrl, String versionName) {
        mContext = context;
        this.apkUrl = apkUrl;
        this.versionName = versionName;
    }

    /**
     * 提示更新（对话框显示在当前界面上）
     */
    public void checkUpdateInfo() {
        Activity activity = BaseActivity.getForegroundActivity();
        noticeDialog = new Dialog(activity, R.style.dialog_bottom_style);
        View view = View.inflate(activity, R.layout.dialog_base_layout, null);
        TextView tv_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_content_tv);
        TextView tv_sure = (TextView) view.findViewById(R.id.dialog_btn_ok);
        TextView tv_cancel = (TextView) view.findViewById(R.id.dialog_btn_cancel);
        tv_title.setText("版本更新");
        tv_content.setText("发现新版本" + versionName + "，是否下载更新？");
        tv_sure.setText("立即更新");
        tv_cancel.setText("以后再说");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first removes the dialog before the download request is built and
                // queued.
                noticeDialog.dismiss();
                downloadApk();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
            }
        });
        noticeDialog.setContentView(view);
        Window dialogWindow = noticeDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is 80% of the screen width: a screen 1080 pixels wide gives 864 pixels.
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(activity) * 0.8);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        noticeDialog.show();
    }

    /**
     * 下载安装包（从设置的服务器地址）
     */
    private void downloadApk() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(ApiFactory.url(apkUrl)));
        request.setTitle(mContext.getString(R.string.app_name) + " " + versionName);
        request.setMimeType("application/vnd.android.package-archive");
        // The notification shows during the download and stays after it completes, which is how
        // the user reaches the installer.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file lands in the app's own external Downloads directory and is named after the
        // version, e.g. englishlearn-2.1.apk for versionName 2.1.
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, "englishlearn-" + versionName + ".apk");
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
        AppToast.showCenterText("正在下载新版本，完成后点通知安装");
    }
}
