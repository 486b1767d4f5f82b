/*
 * Receives JPush broadcasts and acts on the intent action string. A registration broadcast stores
 * the id in a static field and in PreferenceManager. A custom message raises AppContext.MsgNum,
 * starts JpushNumService, parses the JSON body into a NoticeBean and posts a local notification
 * through printBundle1 and notifyNotEnoughSpace. A received notification posts an Rx event, and an
 * opened one starts XitongNewsActivity; printBundle only builds log text, and any exception ends
 * handling with no log.
 */
package com.dorrivik.englishlearn.jpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.Gson;
import com.dorrivik.AppContext;
import com.dorrivik.englishlearn.MainActivity;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.banji.kechengbiao.KechengbiaoActivity;
import com.dorrivik.englishlearn.activity.home.KechengDetailActivity;
import com.dorrivik.englishlearn.activity.my.tiaoban.TiaobanJiluActivity;
import com.dorrivik.englishlearn.activity.news.XitongNewsActivity;
import com.dorrivik.englishlearn.bean.NoticeBean;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.baserx.RxManager;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG";

    /**
     * Null until a REGISTRATION broadcast arrives; each such broadcast overwrites it and saves the
     * same value through PreferenceManager.setJPToken.
     */
    public static String regId;// 极光推送id

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // printBundle calls bundle.keySet(), so an intent with no extras throws here and lands
            // in the empty catch before any action branch runs.
            Bundle bundle = intent.getExtras();
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
                PreferenceManager.getInstance().setJPToken(regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // Raised before the message is parsed; every branch of the switch in
                // notifyNotEnoughSpace lowers it again, so a message that posts a notification
                // leaves it unchanged (0 to 1 here, back to 0 there), while a parse failure leaves
                // it raised.
                AppContext.MsgNum++;
                Intent intent1 = new Intent(context, JpushNumService.class);
                context.startService(intent1);
                String json = bundle.getString("cn.jpush.android.MESSAGE");
                Gson gson = new Gson();
                // Gson returns null for a null string, and printBundle1 then fails on getContent,
                // which the outer catch absorbs.
                NoticeBean noticeBean = gson.fromJson(json, NoticeBean.class);
                printBundle1(noticeBean, context);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // getInt yields 0 when the extra is absent, so a logged 0 can mean no id was sent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                //通知消息界面刷新
                RxManager mRxManager = new RxManager();
                // Any subscriber registered on RxManager under the tag "xiaoxi" receives this
                // event.
                mRxManager.post("xiaoxi", "aaa");

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                Intent i = new Intent(context, XitongNewsActivity.class);
                // The receiver's context is not an Activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing, so a missing flag logs as
                // disconnected.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }


    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // NOTIFICATION_ID and CONNECTION_CHANGE use typed getters because they are stored as int
        // and boolean; every other key is read as a String.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA string adds no line to the log text; only an info line is
                // written.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    // Each top-level key of EXTRA becomes its own line, e.g. {"a":1} gives
                    // "key:cn.jpush.android.EXTRA, value: [a - 1]".
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed EXTRA drops only its own lines; the loop goes on with the
                    // remaining bundle keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void printBundle1(NoticeBean bundle, Context context) {


        String content = bundle.getContent();
        String title = bundle.getTitle();
        String id = "";
        if (bundle.getId() == null) {
            id = "";
        } else {
            id = bundle.getId();
        }
        // Missing fields get defaults before the notification is built: a null id becomes "" and a
        // null type becomes "999"; title and content pass through as they are.
        String type = bundle.getType() == null ? "999" : bundle.getType();
        notifyNotEnoughSpace(title, content, id, type, context);
    }

    /**
     * 自定义通知
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void notifyNotEnoughSpace(String title, String datail, String id, String type, Context context) {
        String channelID = "channel_id";
        String channelName = "channel_name";
        String channelDescription = "channel_description";
        Intent intent;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 on; creating a channel whose id already exists does not
        // change that channel's settings.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(channelDescription);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        // 跳转目标固定按类型 "3" 处理，传入的 type 不参与判断
        switch ("3") {
            case "1":
            case "4":
                intent = new Intent(context, KechengDetailActivity.class);
                intent.putExtra("id", id);
                // Every branch, the one actually taken included, lowers MsgNum once, balancing the
                // increment made when the message arrived.
                AppContext.MsgNum--;
                break;
            case "2":
                intent = new Intent(context, TiaobanJiluActivity.class);
                AppContext.MsgNum--;
                break;
            case "3":
                // Taps open the schedule screen with extra type "2"; the id argument is not
                // attached in this branch.
                intent = new Intent(context, KechengbiaoActivity.class);
                intent.putExtra("type", "2");
                AppContext.MsgNum--;
                break;
            case "5":
                intent = new Intent(context, MainActivity.class);
                AppContext.MsgNum--;
                break;
            case "6":
                intent = new Intent(context, XitongNewsActivity.class);
                AppContext.MsgNum--;
                break;
            default:
                intent = new Intent(context, MainActivity.class);
                AppContext.MsgNum--;
                break;
        }

        // The expanded view shows the full detail text, with the same text also used as the
        // summary line.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title)
                .setSummaryText(datail)
                .bigText(datail);
        // Request code 0 with no flags, so each call asks for the same PendingIntent slot for this
        // target activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        Notification notification = new NotificationCompat.Builder(context, channelID)
                .setContentTitle(title)
                .setContentText(datail)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.logo02)
                .setChannelId(channelID)
                .setContentIntent(pendingIntent)
                .setStyle(bigTextStyle)
                .setAutoCancel(true)
                .build();
        // The fixed id 234 makes each new message replace the previous notification instead of
        // stacking.
        notificationManager.notify(234, notification);
    }

}
