/*
 * Robolectric tests that start MainActivity against the test server's data and walk through its
 * class and profile tabs, the screens each tile opens, the share sheet and the JPush broadcasts
 * the app receives. Each test begins with no stored user or class and sets them through
 * PreferenceManager before starting the activity, since the tabs read them when they load. Results
 * that arrive later are checked through waitFor conditions rather than read at once.
 */
package com.dorrivik.englishlearn;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.englishlearn.activity.LoginActivity;
import com.dorrivik.englishlearn.activity.banji.chuangguan.ChuangguanActivity;
import com.dorrivik.englishlearn.activity.banji.cuotiji.CuotijiActivity;
import com.dorrivik.englishlearn.activity.banji.jiangyi.JiangyiActivity;
import com.dorrivik.englishlearn.activity.banji.jiaocai.ZaixianJiaocaiActivity;
import com.dorrivik.englishlearn.activity.banji.kaoqin.KaoqinActivity;
import com.dorrivik.englishlearn.activity.banji.kechengbiao.KechengbiaoActivity;
import com.dorrivik.englishlearn.activity.banji.zhongdianlianxi.ZhongdianlianxiActivity;
import com.dorrivik.englishlearn.activity.banji.zuoye.ZuoyeActivity;
import com.dorrivik.englishlearn.activity.my.dingke.DingkeActivity;
import com.dorrivik.englishlearn.activity.my.jifen.WodejifenActivity;
import com.dorrivik.englishlearn.activity.my.kefu.KefuActivity;
import com.dorrivik.englishlearn.activity.my.setting.SettingActivity;
import com.dorrivik.englishlearn.activity.my.shangcheng.ShangchengActivity;
import com.dorrivik.englishlearn.activity.my.shangcheng.ShangchengjiluActivity;
import com.dorrivik.englishlearn.activity.my.tiaoban.TiaoBanActivity;
import com.dorrivik.englishlearn.activity.my.tiaoban.TiaobanJiluActivity;
import com.dorrivik.englishlearn.activity.my.user.UserActivity;
import com.dorrivik.englishlearn.activity.my.xuexiaoditu.XuexiaodituActivity;
import com.dorrivik.englishlearn.activity.news.ConversationActivity;
import com.dorrivik.englishlearn.activity.news.XitongNewsActivity;
import com.dorrivik.englishlearn.jpush.JpushNumService;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.stubserver.Store;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.weigan.loopview.LoopView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app whole from its start: MainActivity's Class and My tabs and the screens they open
 * (the pager screens among them), and the pushes MyReceiver gets.
 */
public class MainTabsTest extends ScreenTest {

    /**
     * Every tile on the class tab that needs a chosen class, including the 答疑 chat entry;
     * withNoClassChosenEachTileAsksForOne taps each one.
     */
    private static final int[] CLASS_TILES = {R.id.kechengbiao_rl, R.id.kaoqintongji_rl, R.id.jiangyi_rl,
            R.id.jiaocai_rl, R.id.kehuozuoye_rl, R.id.cuotiji_rl, R.id.zhongdianlianxi_rl, R.id.chuanguan_rl, R.id.dayi_tv};

    @Before
    public void loggedOut() {
        // Clears the stored user and class before each test, so a login or class choice from one
        // test does not carry into the next.
        PreferenceManager.getInstance().setUid("");
        PreferenceManager.getInstance().setBanjiId("");
        PreferenceManager.getInstance().setBanjiName("");
    }

    @After
    public void forgetShareIdentityAndChats() {
        // Drops the share identity set by inviteShareFailsWithoutUmengThenSucceeds and the chat
        // login, so later tests start without them.
        UMShareAPI.setTestIdentity(null);
        RongIM.getInstance().logout();
    }

    // ---- the Class tab ----

    @Test
    public void classTabLoggedOutOpensLogin() {
        MainActivity main = start(MainActivity.class);
        View tab = tab(main, R.id.banji_tv, "banji");
        assertEquals("选择班级", text(tab, R.id.title_tv));
        // When logged out, both a tile and the class title lead to the login screen.
        tap(tab, R.id.jiaocai_rl);
        next(main, LoginActivity.class);
        tap(tab, R.id.title_tv);
        next(main, LoginActivity.class);
    }

    @Test
    public void classChosenInTheWheelOrNoneToChoose() {
        PreferenceManager.getInstance().setUid("9202"); // in no class
        MainActivity none = start(MainActivity.class);
        tap(tab(none, R.id.banji_tv, "banji"), R.id.title_tv);
        // A user with no classes gets a refusal toast instead of the class wheel.
        waitFor("the refusal", () -> "没有可选择的班级，请去添加课程吧".equals(toast()));

        PreferenceManager.getInstance().setUid("1");
        MainActivity main = start(MainActivity.class);
        View tab = tab(main, R.id.banji_tv, "banji");
        // The latest dialog is kept so that the wait below can tell a newly shown wheel from a
        // dialog that was already open.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(tab, R.id.title_tv);
        waitFor("the class wheel", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.wheel_loopView) != null);
        Dialog wheel = ShadowDialog.getLatestDialog();
        assertEquals("选择班级", ((TextView) wheel.findViewById(R.id.wheel_title_tv)).getText().toString());
        // One step below the centre moves the wheel from the first class to the next one, whose id
        // the assertions below expect to be 2.
        turn(wheel.findViewById(R.id.wheel_loopView), 1);
        wheel.findViewById(R.id.wheel_sure_tv).performClick();
        assertEquals("三年级自然拼读班", text(tab, R.id.title_tv));
        assertEquals("2", PreferenceManager.getInstance().getBanjiId());
        assertEquals("三年级自然拼读班", PreferenceManager.getInstance().getBanjiName());
        // A fresh MainActivity shows the saved class name, which proves the choice was kept in
        // preferences and not only on screen.
        assertEquals("三年级自然拼读班", text(tab(start(MainActivity.class), R.id.banji_tv, "banji"), R.id.title_tv));
    }

    @Test
    public void withNoClassChosenEachTileAsksForOne() {
        PreferenceManager.getInstance().setUid("1");
        MainActivity main = start(MainActivity.class);
        View tab = tab(main, R.id.banji_tv, "banji");
        for (int tile : CLASS_TILES) {
            tap(tab, tile);
            assertEquals("请选择班级，或者添加课程", toast());
            // No screen may start; the toast is the only response.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void eachClassTileOpensItsScreenWithTheClassData() {
        PreferenceManager.getInstance().setUid("1");
        PreferenceManager.getInstance().setBanjiId("1");
        PreferenceManager.getInstance().setBanjiName("初一英语提高班");
        MainActivity main = start(MainActivity.class);
        View tab = tab(main, R.id.banji_tv, "banji");
        assertEquals("初一英语提高班", text(tab, R.id.title_tv));

        tap(tab, R.id.kechengbiao_rl);
        KechengbiaoActivity timetable = next(main, KechengbiaoActivity.class);
        // The timetable is opened with type "1"; the push test later expects type "2" for the
        // reschedule log.
        assertEquals("1", timetable.getIntent().getStringExtra("type"));
        shows(timetable, "初一英语提高班开讲啦");
        tap(tab, R.id.kaoqintongji_rl);
        shows(next(main, KaoqinActivity.class), "考勤详情", "张小明", "50%");
        tap(tab, R.id.jiangyi_rl);
        shows(next(main, JiangyiActivity.class), "第12讲 一般过去时");
        tap(tab, R.id.jiaocai_rl);
        shows(next(main, ZaixianJiaocaiActivity.class), "在线教材", "新概念英语", "Lesson 1 Excuse me!");
        tap(tab, R.id.kehuozuoye_rl);
        shows(next(main, ZuoyeActivity.class), "课后作业", "未提交", "已提交", "已评价", "Unit 1 课后作业");
        tap(tab, R.id.cuotiji_rl);
        CuotijiActivity wrong = next(main, CuotijiActivity.class);
        shows(wrong, "错题集", "未掌握", "已掌握");
        // The expected mistake entries are read from the store: rows for user 1 whose banjiid is 1
        // and whose type is 1. The screen must show at least one of them.
        List<String> entries = new ArrayList<>();
        for (JsonObject row : server.store().where("cuoti", "uid", "1")) {
            if (Store.s(row, "banjiid").equals("1") && Store.s(row, "type").equals("1")) {
                entries.add(Store.s(row, "name"));
            }
        }
        assertFalse(entries.isEmpty());
        waitFor("an entry of class 1", () -> entries.stream().anyMatch(screen(wrong)::contains));
        tap(tab, R.id.zhongdianlianxi_rl);
        shows(next(main, ZhongdianlianxiActivity.class), "Unit 1 单词与句型", "Unit 2 复习");
        tap(tab, R.id.chuanguan_rl);
        ChuangguanActivity levels = next(main, ChuangguanActivity.class);
        shows(levels, "闯关训练");
        // Waits until the level grid's adapter holds the three levels of class 1.
        waitFor("the levels of class 1", () -> levels.<android.widget.GridView>findViewById(R.id.gridview).getAdapter().getCount() == 3);

        tap(tab, R.id.dayi_tv); // 答疑: the class's group chat, through the Rong stand-in
        // The chat intent is resolved through the package manager instead of being read from a
        // component, and is then started by hand to check that its title is the class name.
        Intent chat = shadowOf(main).getNextStartedActivity();
        ResolveInfo target = main.getPackageManager().resolveActivity(chat, 0);
        assertEquals(ConversationActivity.class.getName(), target.activityInfo.name);
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        assertEquals("初一英语提高班", text(conversation.getWindow().getDecorView(), R.id.tv_title));
    }

    // ---- the My tab ----

    @Test
    public void myTabLoggedOutShowsNotLoggedIn() {
        MainActivity main = start(MainActivity.class);
        View tab = tab(main, R.id.wode_tv, "wode");
        assertEquals("未登录", text(tab, R.id.name));
        tap(tab, R.id.dingkedan_rl);
        next(main, LoginActivity.class);
    }

    @Test
    public void profileSummaryReloadsAfterAnEdit() {
        // A new user is inserted under a fresh id, so its name is unique to this test and the edit
        // leaves the users other tests rely on unchanged.
        String uid = server.store().nextId();
        server.store().insert("users", Store.obj("id", uid, "phone", "139771" + uid, "password", "", "name", "测试" + uid,
                "nickname", "", "icon", "", "nianjiid", "7", "sheng", "河南省", "shi", "许昌市", "yaoqingma", "EL" + uid,
                "inviter", "", "thirdUid", "", "token", "", "rongyuntoken", "", "score", "0"));
        PreferenceManager.getInstance().setUid(uid);
        MainActivity main = start(MainActivity.class);
        View tab = tab(main, R.id.wode_tv, "wode");
        waitFor("the profile summary", () -> text(tab, R.id.name).equals("测试" + uid));

        // Tapping the avatar opens the profile editor; the name there must load before the
        // nickname field is edited.
        tap(tab, R.id.headImage);
        UserActivity user = next(main, UserActivity.class);
        waitFor("the profile", () -> text(user.getWindow().getDecorView(), R.id.name).equals("测试" + uid));
        ((EditText) user.findViewById(R.id.nicheng)).setText("小明同学");
        // After the edit succeeds, the profile tab must reload its summary on its own, without
        // being reopened.
        click(user, R.id.sure);
        waitFor("the edit", () -> "修改成功".equals(toast()));
        waitFor("the summary reloaded", () -> text(tab, R.id.name).equals("小明同学"));
    }

    @Test
    public void eachMyRowOpensItsScreen() {
        PreferenceManager.getInstance().setUid("1");
        // A transfer record for user 1 is added so the transfer log has a row to show; the finally
        // block removes it even when an assertion fails.
        JsonObject record = server.store().insert("tiaobanRecords", Store.obj("uid", "1", "oldbanjiid", "1",
                "newbanjiid", "2", "status", "1", "time", "2026-12-01 10:00"));
        try {
            MainActivity main = start(MainActivity.class);
            View tab = tab(main, R.id.wode_tv, "wode");
            // Waiting for the summary name makes sure the profile has loaded before rows that
            // depend on it, such as points, are tapped.
            waitFor("the profile summary", () -> text(tab, R.id.name).equals("张小明"));

            tap(tab, R.id.name);
            shows(next(main, UserActivity.class), "个人信息");
            tap(tab, R.id.tiaoban_rl);
            TiaoBanActivity transfer = next(main, TiaoBanActivity.class);
            shows(transfer, "调班", "初一英语提高班", "三年级自然拼读班");
            // On the transfer screen and the shop screen, the right title-bar button opens the
            // matching record screen.
            click(transfer, R.id.tv_right_finish);
            shows(next(transfer, TiaobanJiluActivity.class), "调班记录", "审核中", "已通过", "未通过", "初一英语提高班", "三年级自然拼读班");
            tap(tab, R.id.dingkedan_rl);
            shows(next(main, DingkeActivity.class), "订课单", "待支付", "已支付", "退款", "已取消");
            tap(tab, R.id.jifen_rl);
            WodejifenActivity points = next(main, WodejifenActivity.class);
            // The points screen receives this user's score as the "jifen" extra, which is 0 here.
            assertEquals("0", points.getIntent().getStringExtra("jifen"));
            tap(tab, R.id.shangcheng_rl);
            ShangchengActivity shop = next(main, ShangchengActivity.class);
            shows(shop, "商城", "全部", "文具", "图书");
            click(shop, R.id.tv_right_finish);
            shows(next(shop, ShangchengjiluActivity.class), "我的订单", "未领取", "已领取");
            tap(tab, R.id.ditu_rl);
            shows(next(main, XuexiaodituActivity.class), "学校地图");
            tap(tab, R.id.kefu_rl);
            next(main, KefuActivity.class);
            tap(tab, R.id.setting_image);
            next(main, SettingActivity.class);
        } finally {
            server.store().table("tiaobanRecords").remove(record);
        }
    }

    @Test
    public void inviteShareFailsWithoutUmengThenSucceeds() {
        PreferenceManager.getInstance().setUid("1");
        MainActivity main = start(MainActivity.class);
        View tab = tab(main, R.id.wode_tv, "wode");
        waitFor("the profile summary", () -> text(tab, R.id.name).equals("张小明"));

        share(tab, R.id.wechat_image);
        assertNull(toast()); // no Umeng SDK: onError, which the app only logs
        // With a share identity set, sharing to the second platform reports success through a
        // toast.
        UMShareAPI.setTestIdentity(Collections.singletonMap("uid", "wx-1"));
        share(tab, R.id.qq_image);
        assertEquals("分享成功啦", toast());
    }

    // ---- pushes through MyReceiver ----

    @Test
    public void pushRegistrationStoresTheId() {
        start(MainActivity.class);
        // The registration broadcast carries the id in REGISTRATION_ID, and the receiver must
        // store it as the push token in preferences.
        push(new Intent("cn.jpush.android.intent.REGISTRATION")
                .putExtra("cn.jpush.android.REGISTRATION_ID", "18071adc03b5e0f2"));
        assertEquals("18071adc03b5e0f2", PreferenceManager.getInstance().getJPToken());
    }

    @Test
    public void customPushPostsANotificationOpeningTheRescheduleLog() {
        PreferenceManager.getInstance().setUid("1");
        PreferenceManager.getInstance().setBanjiId("1");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.xiaoxi_tv);
        // Opening the message tab first hides the new-message dot, so its later reappearance can
        // only come from the push.
        assertNotEquals(View.VISIBLE, main.findViewById(R.id.dots).getVisibility());

        push(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE",
                "{\"title\":\"调课通知\",\"content\":\"周六的课调到周日\",\"type\":\"1\",\"id\":\"5\"}"));
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric records started services without running them, so the test runs
        // JpushNumService's start command itself before the dot can appear.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(JpushNumService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(JpushNumService.class, service).create().startCommand(0, 1);
        waitFor("the new-message dot", () -> main.findViewById(R.id.dots).getVisibility() == View.VISIBLE);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification must be posted under id 234 and carry the push's title and content.
        Notification notification = shadowOf(nm).getNotification(234);
        assertEquals("调课通知", shadowOf(notification).getContentTitle().toString());
        assertEquals("周六的课调到周日", shadowOf(notification).getContentText().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(KechengbiaoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("type")); // switch ("3"): whatever the push's type
        // Started from the notification's intent, the timetable screen selects its reschedule-log
        // tab instead of the timetable tab.
        KechengbiaoActivity log = start(KechengbiaoActivity.class, open);
        assertTrue(log.findViewById(R.id.tiaokejilu).isSelected());
        assertFalse(log.findViewById(R.id.kechengbiao).isSelected());
    }

    @Test
    public void openedPushNotificationShowsTheSystemNotices() {
        PreferenceManager.getInstance().setUid("1");
        start(MainActivity.class);
        // Opening a notification must start the system-notices screen with FLAG_ACTIVITY_NEW_TASK,
        // as an activity started from a broadcast receiver's context requires.
        push(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(XitongNewsActivity.class.getName(), open.getComponent().getClassName());
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        shows(start(XitongNewsActivity.class, open), "报名成功", "系统维护");
    }

    // ---- helpers ----

    /** Selects a bottom tab; returns the view of its fragment. */
    private static View tab(MainActivity main, int tabId, String tag) {
        // Clicking the bottom tab shows its fragment, which the fragment manager then finds by its
        // tag.
        click(main, tabId);
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // Idles the main looper so the click's posted work, such as starting a screen or showing a
        // toast, runs before the test checks it.
        ShadowLooper.idleMainLooper();
    }

    /** 邀请好友, then a platform in the share sheet. */
    private static void share(View tab, int platform) {
        tap(tab, R.id.yaoqing_rl);
        // The share sheet must be showing after 邀请好友 is tapped and must close once a platform is
        // chosen.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(platform).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
    }

    /** A push broadcast as JPush sends it to the app's receivers. */
    private static void push(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is restricted to this app's package and carries the package name as its
        // category, so only the app's own receivers with that category get it.
        app.sendBroadcast(intent.setPackage(app.getPackageName()).addCategory(app.getPackageName()));
        ShadowLooper.idleMainLooper();
    }

    /** Waits (letting frames lay the screen out) until the screen shows all the texts. */
    private static void shows(Activity activity, String... texts) {
        // The description names the screen and the texts, so a timeout reports which screen was
        // missing which text.
        waitFor(activity.getClass().getSimpleName() + " showing " + Arrays.toString(texts), () -> {
            String shown = screen(activity);
            return Arrays.stream(texts).allMatch(shown::contains);
        });
    }

    private static String screen(Activity activity) {
        // Runs 20ms of main-looper time before reading the screen, so queued layout passes and
        // callbacks have run.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return StartTest.screenText(activity.getWindow().getDecorView());
    }

    /** Turns a wheel by steps items: a tap that many items below its centre (the app's wheels use 16sp text). */
    private static void turn(View wheel, int steps) {
        // An item's height is taken as 2.2 times the 16sp text size. For example, if 16sp is 16px
        // an item is 35.2px, so in a 300px wheel one step taps at y = 150 + 35.2 = 185.2.
        float item = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                wheel.getResources().getDisplayMetrics()) * 2.2f;
        float y = wheel.getHeight() / 2f + steps * item;
        ((LoopView) wheel).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        ((LoopView) wheel).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
    }

    private static String text(View root, int id) {
        // Assumes the view with that id is a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
