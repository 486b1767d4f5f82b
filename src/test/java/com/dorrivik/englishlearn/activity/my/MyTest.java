/*
 * Drives the profile, points, customer-service and settings screens under Robolectric against the
 * stub server's Store, each test with its own user on a 139771000xx phone. Every test starts
 * logged out; addUser inserts a user with a known MD5 password and logIn puts that user's id into
 * PreferenceManager. A test then starts an activity, types into fields, clicks, and waits for a
 * toast, dialog, popup or list footer before checking both the screen and the rows the server
 * wrote. Apart from the banben rows the update test puts back, rows written here stay in the
 * store; addUser skips a phone already present. The helpers turn LoopView wheels with synthetic
 * taps, page lists with an idle scroll at the end, and read SMS codes straight from the store.
 */
package com.dorrivik.englishlearn.activity.my;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.ScreenTest;
import com.dorrivik.englishlearn.activity.LoginActivity;
import com.dorrivik.englishlearn.activity.XieyiActivity;
import com.dorrivik.englishlearn.activity.my.jifen.JifenMingxiActivity;
import com.dorrivik.englishlearn.activity.my.jifen.WodejifenActivity;
import com.dorrivik.englishlearn.activity.my.kefu.FankuiActivity;
import com.dorrivik.englishlearn.activity.my.kefu.KefuActivity;
import com.dorrivik.englishlearn.activity.my.kefu.QuestionActivity;
import com.dorrivik.englishlearn.activity.my.setting.GuanyuwomenActivity;
import com.dorrivik.englishlearn.activity.my.setting.SettingActivity;
import com.dorrivik.englishlearn.activity.my.setting.XiugaimimaActivity;
import com.dorrivik.englishlearn.activity.my.setting.XiugaishoujihaoActivity;
import com.dorrivik.englishlearn.activity.my.user.UserActivity;
import com.dorrivik.englishlearn.utils.Md5Util;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.baserx.RxManager;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;
import com.dorrivik.stubserver.Store;
import com.google.gson.JsonObject;
import com.weigan.loopview.LoopView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "my" screens as the My tab opens them: profile, points, customer service, settings.
 * Phones 139771000xx are this class's own.
 */
public class MyTest extends ScreenTest {

    @Before
    public void loggedOut() {
        // An empty uid is the logged-out state; tests that need a user call logIn, and the
        // feedback and logout tests check the logged-out path first.
        PreferenceManager.getInstance().setUid("");
    }

    // ---- view and edit the profile ----

    @Test
    public void editProfileShowsInTheProfileAndOnTheServer() throws Exception {
        // addUser returns the phone and logIn turns it into the uid, which is then used to find
        // the user's row.
        String uid = logIn(addUser("13977100001", "abc123"));
        List<String> events = new ArrayList<>();
        // Every value posted on "my" is collected, so the exact list of events after saving can be
        // checked.
        new RxManager().<String>on("my", events::add);

        UserActivity user = start(UserActivity.class);
        assertEquals("个人信息", text(user, R.id.tv_title));
        waitFor("the profile", () -> text(user, R.id.name).equals("测试" + uid));
        assertEquals("河南省   许昌市", text(user, R.id.diqu));
        assertEquals("初一", text(user, R.id.nianji));

        // a new avatar: picked from the gallery and uploaded
        click(user, R.id.headImage);
        // The avatar pick is a GET_CONTENT request; its result is delivered by hand below.
        ShadowActivity.IntentForResult pick = shadowOf(user).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The seeded PNG's bytes are registered for a made-up content URI before the result
        // arrives, so the app can read the picked image through the ContentResolver.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        byte[] png = server.store().file("/yingyuapp/userfiles/home/tupian.png").data;
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream(png));
        // The upload count is noted first, so the new row can be found by index afterwards.
        int uploads = server.store().table("uploads").size();
        shadowOf(user).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // Waits both for the new row and for the progress dialog to close, so the upload has
        // finished before the form is edited.
        waitFor("the upload taken", () -> server.store().table("uploads").size() == uploads + 1
                && !ShadowDialog.getLatestDialog().isShowing());
        JsonObject upload = server.store().table("uploads").get(uploads);

        // Province place 2 and city place 1 in the wheels give 河北省 唐山市.
        pickRegion(user, 2, 1);
        assertEquals("河北省   唐山市", text(user, R.id.diqu));
        // Grade place 0 is 一年级 and is saved below as nianjiid "1".
        pickGrade(user, 0);
        assertEquals("一年级", text(user, R.id.nianji));
        type(user, R.id.nicheng, "小明同学");
        type(user, R.id.name, "王小明");
        assertEquals("修改成功", clickToast(user, R.id.sure));
        // The save posts exactly one "my" event, "user".
        assertEquals(Arrays.asList("user"), events);

        JsonObject row = server.store().find("users", "id", uid);
        assertEquals("王小明", Store.s(row, "name"));
        assertEquals("小明同学", Store.s(row, "nickname"));
        assertEquals("河北省", Store.s(row, "sheng"));
        assertEquals("唐山市", Store.s(row, "shi"));
        assertEquals("1", Store.s(row, "nianjiid"));
        // icon holds the full URL of the uploaded file's path, not the bare path.
        assertEquals(server.store().url(Store.s(upload, "path")), Store.s(row, "icon"));

        UserActivity again = start(UserActivity.class);
        waitFor("the saved profile", () -> text(again, R.id.name).equals("王小明"));
        assertEquals("小明同学", text(again, R.id.nicheng));
        assertEquals("河北省   唐山市", text(again, R.id.diqu));
        assertEquals("一年级", text(again, R.id.nianji));
    }

    @Test
    public void profileAsksForRegionGradeAndName() {
        // Inserted directly with empty region, grade and name, which addUser would fill, so that
        // each check is reached.
        String uid = server.store().nextId();
        server.store().insert("users", Store.obj("id", uid, "phone", "13977100002", "password", md5("abc123"),
                "name", "", "nickname", "", "icon", "", "nianjiid", "", "sheng", "", "shi", "",
                "yaoqingma", "EL" + uid, "score", "0"));
        logIn("13977100002");
        UserActivity user = start(UserActivity.class);
        waitFor("the profile", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The checks run in a fixed order, city, then grade, then name, and each refusal shows
        // only the first missing field.
        assertEquals("请选择城市", clickToast(user, R.id.sure));
        pickRegion(user, 0, 0);
        assertEquals("请选择年级", clickToast(user, R.id.sure));
        pickGrade(user, 2);
        assertEquals("请输入姓名", clickToast(user, R.id.sure));
        // A name of blanks is refused like an empty one.
        type(user, R.id.name, "  ");
        assertEquals("请输入姓名", clickToast(user, R.id.sure));
        // No refusal reaches the stored row: sheng is still empty.
        assertEquals("", Store.s(server.store().find("users", "id", uid), "sheng"));
    }

    // ---- my points and their history ----

    @Test
    public void pointsAndTheirHistoryWithEachKindLabelled() {
        String uid = logIn(addUser("13977100003", "abc123"));
        // Each row holds type, score and ordernum; the type digit also becomes the day of the
        // month in time, so a higher type is newer.
        String[][] ledger = {{"1", "-50", "EL20261201001"}, {"2", "+10", ""}, {"3", "+20", ""},
                {"4", "+5", ""}, {"5", "+30", ""}, {"6", "+10", ""}};
        for (String[] r : ledger) {
            server.store().insert("jifen", Store.obj("uid", uid, "type", r[0], "score", r[1], "ordernum", r[2],
                    "time", "2026-12-0" + r[0] + " 10:00"));
        }
        // The balance is set in the users row as well as passed as the jifen extra; the shown
        // value is awaited, so it may come from the server.
        server.store().find("users", "id", uid).addProperty("score", "25");

        WodejifenActivity points = start(WodejifenActivity.class, new Intent().putExtra("jifen", "25"));
        assertEquals("我的积分", text(points, R.id.tv_title));
        waitFor("the balance", () -> text(points, R.id.jifen).equals("25"));
        assertEquals(server.baseUrl() + "yingyuapp/a/argement/argement/disPlayDetail?id=ce3b166c6c444aee8c8e4f3f2b404fd5",
                shadowOf((WebView) points.findViewById(R.id.webView)).getLastLoadedUrl());

        assertEquals("明细", text(points, R.id.tv_right_finish));
        click(points, R.id.tv_right_finish);
        JifenMingxiActivity history = next(points, JifenMingxiActivity.class);
        assertEquals("明细", text(history, R.id.tv_title));
        ListView list = ((PullToRefreshListView) history.findViewById(R.id.listView)).getRefreshableView();
        waitFor("the history", () -> column(list, R.id.num).size() == 6);
        // Listed newest first, from type 6 down to type 1: each type gets its own label, and type
        // 1 shows its order number instead.
        assertEquals(Arrays.asList("邀请奖励", "老师奖励", "重点奖励", "闯关奖励", "作业奖励", "订单号：EL20261201001"),
                column(list, R.id.num));
        assertEquals(Arrays.asList("+10", "+30", "+5", "+20", "+10", "-50"), column(list, R.id.money));
        assertEquals("2026-12-01 10:00", column(list, R.id.time).get(5));
    }

    @Test
    public void historyLoadsTheNextPageAtTheEndAndStopsAfterTheLast() {
        String uid = logIn(addUser("13977100012", "abc123"));
        // Twelve entries with scores +1 to +12 on days 11 to 22, so newest first puts +12 on top
        // and +1 last.
        for (int i = 1; i <= 12; i++) {
            server.store().insert("jifen", Store.obj("uid", uid, "type", "5", "score", "+" + i, "ordernum", "",
                    "time", "2026-11-" + (10 + i) + " 09:00"));
        }
        JifenMingxiActivity history = start(JifenMingxiActivity.class);
        PullToRefreshListView ptr = (PullToRefreshListView) history.findViewById(R.id.listView);
        ListView list = ptr.getRefreshableView();
        waitFor("page 1", () -> column(list, R.id.money).size() == 10);
        assertEquals("+12", column(list, R.id.money).get(0));

        scrollToEnd(ptr);
        waitFor("page 2", () -> column(list, R.id.money).size() == 12);
        assertEquals("+1", column(list, R.id.money).get(11));
        // The toast count is saved so the pull past the last page can also be shown to raise no
        // toast.
        int toasts = ShadowToast.shownToastCount();
        scrollToEnd(ptr);   // page 3 is past the last: nothing more
        assertEquals(12, column(list, R.id.money).size());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    // ---- customer service, FAQ, feedback ----

    @Test
    public void customerServiceDialsTheServicePhone() {
        KefuActivity kefu = start(KefuActivity.class);
        assertEquals("客服与帮助", text(kefu, R.id.tv_title));
        // The phone number comes from the server, so it is awaited before the row is clicked.
        waitFor("the phone", () -> text(kefu, R.id.phone).equals("400-800-1234"));
        click(kefu, R.id.phone_ll);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("你要拨打电话吗", text(dialog, R.id.dialog_content_tv));
        assertEquals("否", text(dialog, R.id.dialog_btn_cancel));
        assertEquals("是", text(dialog, R.id.dialog_btn_ok));
        // Confirming closes the dialog and starts an ACTION_DIAL intent with the shown number.
        dialog.findViewById(R.id.dialog_btn_ok).performClick();
        assertFalse(dialog.isShowing());
        Intent dial = shadowOf(kefu).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void faqRowOpensItsPage() throws Exception {
        KefuActivity kefu = start(KefuActivity.class);
        click(kefu, R.id.wenti);
        QuestionActivity faq = next(kefu, QuestionActivity.class);
        assertEquals("常见问题", text(faq, R.id.tv_title));
        ListView list = ((PullToRefreshListView) faq.findViewById(R.id.listView)).getRefreshableView();
        waitFor("the questions", () -> column(list, R.id.content).size() == 3);
        // The three questions keep the order the server lists them in.
        assertEquals(Arrays.asList("如何报名课程？", "积分有什么用？", "如何调班？"), column(list, R.id.content));

        rows(list).get(1).findViewById(R.id.ll).performClick();
        XieyiActivity page = next(faq, XieyiActivity.class);
        assertEquals("积分有什么用？", text(page, R.id.tv_title));
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The page loads the intent's url extra, and fetching that URL from the stub server
        // returns the answer text.
        assertEquals(page.getIntent().getStringExtra("url"), url);
        assertTrue(fetch(url).contains("积分可以在商城兑换礼品"));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        // While logged out, the feedback row opens LoginActivity instead of the form.
        KefuActivity loggedOut = start(KefuActivity.class);
        click(loggedOut, R.id.fankui);
        next(loggedOut, LoginActivity.class);

        String uid = logIn(addUser("13977100004", "abc123"));
        KefuActivity kefu = start(KefuActivity.class);
        click(kefu, R.id.fankui);
        FankuiActivity fankui = next(kefu, FankuiActivity.class);
        assertEquals("意见反馈", text(fankui, R.id.tv_title));
        // An empty feedback is refused and the screen stays open.
        assertEquals("请填写内容", clickToast(fankui, R.id.sure));
        assertFalse(fankui.isFinishing());
        type(fankui, R.id.content, "希望增加听力练习");
        assertEquals("提交成功，感谢您的反馈", clickToast(fankui, R.id.sure));
        assertTrue(fankui.isFinishing());
        // The stored advise row carries the user's uid, the typed content and type "2".
        JsonObject advise = server.store().find("advise", "uid", uid);
        assertEquals("希望增加听力练习", Store.s(advise, "content"));
        assertEquals("2", Store.s(advise, "type"));
    }

    // ---- change the phone number ----

    @Test
    public void changePhoneThenLogInWithTheNewOne() {
        logIn(addUser("13977100005", "abc123"));
        XiugaishoujihaoActivity change = openFromSettings(R.id.xiugaishoujihao, XiugaishoujihaoActivity.class);
        assertEquals("修改手机号", text(change, R.id.tv_title));
        // The code sent to the new phone is read from the store and typed as the user would.
        type(change, R.id.yanzhengma_ed, getCode(change, "13977100006"));
        assertEquals("手机号修改成功", clickToast(change, R.id.sure));
        assertTrue(change.isFinishing());

        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.phone_ed, "13977100005");
        type(login, R.id.mima_ed, "abc123");
        // The old phone no longer logs in with the same password while the new one does, so the
        // account moved rather than a second one being added.
        assertEquals("账号或密码错误", clickToast(login, R.id.login));
        type(login, R.id.phone_ed, "13977100006");
        assertEquals("登录成功", clickToast(login, R.id.login));
    }

    @Test
    public void changePhoneChecksThePhoneAndTheCode() {
        String uid = logIn(addUser("13977100007", "abc123"));
        addUser("13977100008", "abc123");
        XiugaishoujihaoActivity change = openFromSettings(R.id.xiugaishoujihao, XiugaishoujihaoActivity.class);
        // An empty phone is refused by both the code button and sure; an empty code is checked
        // only after a phone is filled.
        assertEquals("手机号不能为空！", clickToast(change, R.id.huoqu_tv));
        assertEquals("手机号不能为空！", clickToast(change, R.id.sure));
        String code = getCode(change, "13977100009");
        assertEquals("验证码不能为空！", clickToast(change, R.id.sure));
        // Whichever of 000000 and 111111 differs from the sent code is typed, so the code is
        // always wrong.
        type(change, R.id.yanzhengma_ed, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误或已过期", clickToast(change, R.id.sure));

        // A second screen asks for a phone already held by another user; the code is right, but
        // the change is refused.
        XiugaishoujihaoActivity taken = start(XiugaishoujihaoActivity.class);
        type(taken, R.id.yanzhengma_ed, getCode(taken, "13977100008"));
        assertEquals("该手机号已被其他账号使用", clickToast(taken, R.id.sure));
        assertFalse(change.isFinishing() || taken.isFinishing());
        // After all the refusals the user's row keeps its original phone.
        assertEquals("13977100007", Store.s(server.store().find("users", "id", uid), "phone"));
    }

    // ---- change the password ----

    @Test
    public void changePasswordChecksInOrderThenLogInWithTheNewOne() {
        logIn(addUser("13977100010", "abc123"));
        XiugaimimaActivity change = openFromSettings(R.id.xiugaimima, XiugaimimaActivity.class);
        assertEquals("修改密码", text(change, R.id.tv_title));
        // The checks run in order: old password empty, new empty, confirm empty, mismatch, then
        // the wrong old password, which is found only after all local checks pass.
        assertEquals("老密码不能为空", clickToast(change, R.id.sure));
        type(change, R.id.oldPass, "abc124");
        assertEquals("新密码不能为空", clickToast(change, R.id.sure));
        type(change, R.id.newPass, "xyz789");
        assertEquals("确认密码不能为空", clickToast(change, R.id.sure));
        type(change, R.id.surePass, "xyz788");
        assertEquals("两次输入的密码不一致", clickToast(change, R.id.sure));
        type(change, R.id.surePass, "xyz789");
        assertEquals("原密码错误", clickToast(change, R.id.sure));
        assertFalse(change.isFinishing());
        type(change, R.id.oldPass, "abc123");
        assertEquals("密码修改成功", clickToast(change, R.id.sure));
        assertTrue(change.isFinishing());

        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.phone_ed, "13977100010");
        type(login, R.id.mima_ed, "abc123");
        assertEquals("账号或密码错误", clickToast(login, R.id.login));
        type(login, R.id.mima_ed, "xyz789");
        assertEquals("登录成功", clickToast(login, R.id.login));
    }

    // ---- check for an update ----

    @Test
    public void updateCheckSaysCurrentOrOffersTheNewerVersion() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The published rows are kept in their own list before being deleted, so the finally block
        // can put them back even if an assertion fails.
        List<JsonObject> published = new ArrayList<>(server.store().where("banben", "type", "1"));
        try {
            SettingActivity setting = start(SettingActivity.class);
            assertEquals("系统设置", text(setting, R.id.tv_title));
            // With the seeded banben rows the app counts as current.
            assertEquals("已是最新版本，无需更新", clickToast(setting, R.id.banbengengxin));
            server.store().delete("banben", "type", "1");
            // With no row of type 1 the check finds no version at all.
            assertEquals("没有发现新版本信息，无需更新", clickToast(setting, R.id.banbengengxin));

            // A newer row named 1.1 with a relative apk path is offered.
            server.store().insert("banben", Store.obj("type", "1", "version", "2",
                    "versionnum", "1.1", "url", "/yingyuapp/userfiles/apk/englishlearn-1.1.apk"));
            Dialog before = ShadowDialog.getLatestDialog();
            click(setting, R.id.banbengengxin);
            // The dialog shows after the server answers, so the wait is for a dialog other than
            // the one that was latest before.
            waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != before);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("发现新版本1.1，是否下载更新？", text(dialog, R.id.dialog_content_tv));
            dialog.findViewById(R.id.dialog_btn_ok).performClick();
            assertFalse(dialog.isShowing());
            ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
            assertEquals(1, downloads.getRequestCount());
            DownloadManager.Request request = null;
            // The id the shadow gives the request is not fixed here; ids -1, 0, 1 and 2 are tried
            // until one returns it.
            for (long id = -1; request == null && id < 3; id++) {
                request = downloads.getRequest(id);
            }
            // The row's relative url is resolved against the stub server's base URL.
            assertEquals(server.baseUrl() + "yingyuapp/userfiles/apk/englishlearn-1.1.apk",
                    shadowOf(request).getUri().toString());
        } finally {
            server.store().delete("banben", "type", "1");
            server.store().table("banben").addAll(published);
        }
    }

    // ---- clear the cache, about us ----

    @Test
    public void clearCacheConfirmsWithADialog() throws Exception {
        SettingActivity setting = start(SettingActivity.class);
        // A file put into the cache directory must be gone once the dialog is confirmed.
        File cached = new File(setting.getCacheDir(), "touxiang.jpg");
        assertTrue(cached.createNewFile());
        click(setting, R.id.qingchuhuancun);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("将清除所有缓存信息!", text(dialog, R.id.dialog_content_tv));
        dialog.findViewById(R.id.dialog_btn_ok).performClick();
        assertEquals("已清除所有缓存！", toast());
        assertFalse(dialog.isShowing());
        assertFalse(cached.exists());
    }

    @Test
    public void aboutUsShowsItsPage() throws Exception {
        GuanyuwomenActivity about = openFromSettings(R.id.guanyuwomen, GuanyuwomenActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_title));
        String url = shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl();
        // About us loads a fixed agreement page from the stub server, and its body is fetched to
        // check the text.
        assertEquals(server.baseUrl() + "yingyuapp/a/argement/argement/disPlayDetail?id=06bb9a57547349a58451547a95903f89", url);
        assertTrue(fetch(url).contains("关于我们"));
    }

    // ---- log out ----

    @Test
    public void logOutClearsTheLoginAndGoesToLogin() {
        SettingActivity loggedOut = start(SettingActivity.class);
        // While logged out, even the password row leads to LoginActivity.
        click(loggedOut, R.id.xiugaimima);
        next(loggedOut, LoginActivity.class);
        // Logging out with no user only toasts and starts nothing.
        click(loggedOut, R.id.tuichu);
        assertEquals("你还没有登录，无需退出！", toast());
        assertNull(shadowOf(loggedOut).getNextStartedActivity());

        logIn(addUser("13977100011", "abc123"));
        PreferenceManager prefs = PreferenceManager.getInstance();
        prefs.setBanjiId("1");
        prefs.setBanjiName("初一英语提高班");
        prefs.setRYToken("rytoken");
        prefs.setCity("郑州市");
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.tuichu);
        next(setting, LoginActivity.class);
        assertTrue(setting.isFinishing());
        // Logging out empties the uid, class id, class name and token, while the city falls back
        // to 许昌市 instead of keeping 郑州市.
        assertEquals("", prefs.getUid());
        assertEquals("", prefs.getBanjiId());
        assertEquals("", prefs.getBanjiName());
        assertEquals("", prefs.getRYToken());
        assertEquals("许昌市", prefs.getCity());
    }

    // ---- helpers ----

    /** Opens the settings screen and from it the screen behind a row. */
    private static <T extends Activity> T openFromSettings(int row, Class<T> cls) {
        // Opening through the settings screen checks that the row leads to cls, as the app's own
        // navigation does.
        SettingActivity setting = start(SettingActivity.class);
        click(setting, row);
        return next(setting, cls);
    }

    /** Scrolls the list to its last row and lets it settle, as a fling to the end does; waits for the answer. */
    private static void scrollToEnd(PullToRefreshListView ptr) {
        ListView list = ptr.getRefreshableView();
        // The footer is read after the scroll here; it must show and then hide, as in a page load.
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper();
        ptr.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        View footer = ptr.getChildAt(ptr.getChildCount() - 1);
        assertEquals(View.VISIBLE, footer.getVisibility());
        waitFor("the page", () -> footer.getVisibility() == View.GONE);
    }

    private static String logIn(String phone) {
        // The user's id is looked up by phone and stored as the logged-in uid.
        String uid = Store.s(server.store().find("users", "phone", phone), "id");
        PreferenceManager.getInstance().setUid(uid);
        return uid;
    }

    /** A user of this class's own, as the operator would have it: returns the phone. */
    private static String addUser(String phone, String password) {
        // Inserts only when the phone is free, so repeated calls keep the first user and its first
        // password.
        if (server.store().find("users", "phone", phone) == null) {
            String uid = server.store().nextId();
            // The password is stored as the MD5 from the app's Md5Util; the name 测试 plus uid is
            // the one editProfileShowsInTheProfileAndOnTheServer waits for.
            server.store().insert("users", Store.obj("id", uid, "phone", phone, "password", md5(password),
                    "name", "测试" + uid, "nickname", "", "icon", "", "nianjiid", "7", "sheng", "河南省",
                    "shi", "许昌市", "yaoqingma", "EL" + uid, "inviter", "", "thirdUid", "", "token", "",
                    "rongyuntoken", "rytoken-" + uid, "score", "0"));
        }
        return phone;
    }

    /** Types the new phone, asks for a code and reads it as the user reads the text. */
    private static String getCode(Activity activity, String phone) {
        type(activity, R.id.phone, phone);
        assertEquals("验证码已发送", clickToast(activity, R.id.huoqu_tv));
        // Once a code is sent, the code button is disabled.
        assertFalse(activity.findViewById(R.id.huoqu_tv).isEnabled());
        List<JsonObject> codes = server.store().where("smsCodes", "phone", phone);
        // The last code row for the phone is taken, because asking twice leaves several rows.
        return Store.s(codes.get(codes.size() - 1), "code");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Clicks and returns the toast that follows, at once or on the server's answer. */
    private static String clickToast(Activity activity, int id) {
        // The count before the click tells a new toast from an earlier one, whether it comes at
        // once or after the server answers.
        int before = ShadowToast.shownToastCount();
        click(activity, id);
        waitFor("a toast", () -> ShadowToast.shownToastCount() > before);
        return toast();
    }

    private static List<View> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        // Header and footer views are left out, and each row is built fresh through getView.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    private static List<String> column(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Picks province and city by their places in the wheels (tap on the wheel, then 确定). */
    private static void pickRegion(Activity activity, int province, int city) {
        click(activity, R.id.diqu);
        // The region picker is a PopupWindow, taken from the shadow application as the latest one
        // shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        turn(popup.getContentView().findViewById(R.id.loopView), province);
        turn(popup.getContentView().findViewById(R.id.loopView2), city);
        popup.getContentView().findViewById(R.id.tv_enter).performClick();
        assertFalse(popup.isShowing());
    }

    /** Opens the grade wheel (loaded from the server), picks the grade at that place and confirms. */
    private static void pickGrade(Activity activity, int place) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(activity, R.id.nianji);
        // The grades are fetched first, so the wait is for a new dialog that holds the wheel.
        waitFor("the grade wheel", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.wheel_loopView) != null);
        Dialog wheel = ShadowDialog.getLatestDialog();
        assertEquals("选择年级", text(wheel, R.id.wheel_title_tv));
        turn(wheel.findViewById(R.id.wheel_loopView), place);
        wheel.findViewById(R.id.wheel_sure_tv).performClick();
    }

    /** Turns a wheel by steps items: a tap that many items below its centre (the app's wheels use 16sp text). */
    private static void turn(View wheel, int steps) {
        // An item's height is taken as 16sp times 2.2 in pixels. At density 1 that is 35.2 px, so
        // steps 2 on a 300 px wheel taps at y = 150 + 70.4 = 220.4.
        float item = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                wheel.getResources().getDisplayMetrics()) * 2.2f;
        float y = wheel.getHeight() / 2f + steps * item;
        ((LoopView) wheel).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        ((LoopView) wheel).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
    }

    private static String fetch(String url) throws Exception {
        // Opens the URL directly against the stub server and decodes the body as UTF-8;
        // readAllBytes needs Java 9 or later.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String md5(String text) {
        try {
            // Checked exceptions from Md5Util are rethrown unchecked, so callers need no throws
            // clause.
            return Md5Util.md5Encode(text);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
