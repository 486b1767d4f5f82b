/*
 * Robolectric tests of the course chain, run against the stub server's in-memory store. They cover
 * the course detail with its reservation and teacher profile, being sent to login when logged out,
 * the placement test passing, failing and refusing answers, sign-up being refused to a seat holder
 * or when the class is full, and the pay screen. Order and reservation tables are snapshotted
 * before each test and restored after it, while tests that edit a class row in place put its value
 * back in a finally block. openCourse and openPlacementTest log in and wait for each screen's
 * data; answerAll taps flow-layout tags through class 1's four questions; rows and removeRows
 * select the user's rows for one class.
 */
package com.dorrivik.englishlearn.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.ScreenTest;
import com.dorrivik.englishlearn.activity.LoginActivity;
import com.dorrivik.englishlearn.activity.home.tixing.CepingTixingActivity;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.utils.dialog.WaitDialog;
import com.dorrivik.englishlearn.weight.baserx.RxManager;
import com.dorrivik.stubserver.Store;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.beecloud.BCPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course chain: a course's detail (reserve, teachers), the placement test before signing up, the order it
 * creates and the pay screen. Logged in = uid of the seeded user "1", as the app keeps it after login.
 * Class 1 (4 questions: pick, fill-in, sort, matching; pass mark 3) is signed up for, class 2 reserved.
 */
public class CourseTest extends ScreenTest {

    /**
     * Seeded user id; it is set as the logged-in uid and matched against the uid column of rows.
     */
    private static final String UID = "1";
    private static final String[] WRITTEN = {"courseOrders", "reservations"};
    private final Map<String, List<JsonObject>> before = new HashMap<>();

    /** The tables these tests write are put back as found, so other tests see none of their rows. */
    @Before
    public void keepWrittenTables() {
        for (String table : WRITTEN) {
            // Each snapshot is a new list holding the table's row objects as they are, so rows
            // inserted during a test are gone after the restore.
            before.put(table, new ArrayList<>(server.store().table(table)));
        }
    }

    @After
    public void restoreWrittenTables() {
        for (String table : WRITTEN) {
            // The table list is cleared and refilled in place, so the server keeps the same list
            // object.
            server.store().table(table).clear();
            server.store().table(table).addAll(before.get(table));
        }
    }

    @Test
    public void courseDetailShowsClassReservesOnceAndOpensTeacher() {
        // Drops any class 2 reservation of the user, so the first reservation below is new.
        removeRows("reservations", "2");
        KechengDetailActivity detail = openCourse("2");
        assertEquals("基础班", text(detail, R.id.biaoqian_tv));
        assertEquals("每周日", text(detail, R.id.weekTv));
        assertEquals("14:00-15:30", text(detail, R.id.timeTv0));
        assertEquals("许昌市魏都区学府街18号", text(detail, R.id.addressTv));
        assertEquals("2026-09-06-2027-01-17", text(detail, R.id.timeTv));
        assertEquals("¥980.00", text(detail, R.id.priceTv));
        assertEquals("剩余名额：15", text(detail, R.id.tv_quota));
        assertEquals("李老师", text(detail, R.id.name1));
        assertEquals("王老师", text(detail, R.id.name2));

        // The second reservation gets a refusal toast and no second row, which the count of 1
        // checks.
        click(detail, R.id.yuyue_tv);
        waitFor("reservation answer", () -> "预约成功".equals(toast()));
        assertEquals(1, rows("reservations", "2").size());
        click(detail, R.id.yuyue_tv);
        waitFor("second reservation answer", () -> "您已预约过该班级".equals(toast()));
        assertEquals(1, rows("reservations", "2").size());

        // The first teacher slot opens the teacher profile for teacher id "2".
        click(detail, R.id.c);
        TeacherDetailActivity teacher = next(detail, TeacherDetailActivity.class);
        assertEquals("2", teacher.getIntent().getStringExtra("id"));
        waitFor("teacher profile", () -> "李老师".equals(text(teacher, R.id.name_tv)));
        assertEquals("许昌市实验小学", text(teacher, R.id.schoolName));
        // The trailing spaces are part of how the screen shows the grade.
        assertEquals("三年级  ", text(teacher, R.id.shoukenianji_tv));
        // An empty field is shown as "未填写".
        assertEquals("未填写", text(teacher, R.id.jiaoxuechengguo_tv));
        assertEquals("五年少儿英语教学经验", text(teacher, R.id.jiaoxuejingyan_tv));
        assertEquals("自然拼读", text(teacher, R.id.jiaoxuetedian_tv));
    }

    @Test
    public void aCourseWithoutTeachersOpensNoTeacher() {
        JsonObject banji = server.store().find("banji", "id", "1");
        String teachers = Store.s(banji, "laoshiids");
        // The class row is edited in place to have no teachers and put back in finally, so a
        // failure cannot leak into other tests.
        banji.addProperty("laoshiids", "");
        try {
            KechengDetailActivity detail = openCourse("1");
            click(detail, R.id.c);
            click(detail, R.id.d);
            // Neither teacher slot may start any activity.
            assertNull(shadowOf(detail).getNextStartedActivity());
        } finally {
            banji.addProperty("laoshiids", teachers);
        }
    }

    @Test
    public void reservingOrSigningUpLoggedOutOpensLogin() {
        // Started without setting the uid, unlike openCourse, so the screen sees no logged-in
        // user.
        KechengDetailActivity detail = start(KechengDetailActivity.class, courseIntent("2"));
        waitFor("course detail", () -> "三年级自然拼读班".equals(text(detail, R.id.title_tv)));
        click(detail, R.id.yuyue_tv);
        // next checks that LoginActivity was started after each tap.
        next(detail, LoginActivity.class);
        click(detail, R.id.baoming_tv);
        next(detail, LoginActivity.class);
    }

    @Test
    public void passingPlacementTestCreatesOrderAndOpensPay() {
        // Removes the user's old orders for class 1, so exactly one order exists after passing.
        removeRows("courseOrders", "1");
        CepingTixingActivity test = openPlacementTest("1");
        // Right word, right fill-in and right matching, plus the sorted sentence: 4 of 4.
        answerAll(test, "apple", true, true);

        // While the sign-up request runs the latest dialog is a WaitDialog; the result dialog
        // replaces it.
        waitFor("success dialog", () -> !(ShadowDialog.getLatestDialog() instanceof WaitDialog));
        Dialog passed = ShadowDialog.getLatestDialog();
        assertTrue(passed.isShowing());
        assertEquals("恭喜！", text(passed, R.id.dialog_title));
        assertEquals("共4题\n正确：4 题\n错误：0 题", text(passed, R.id.dialog_content_tv));
        List<String> countdown = new ArrayList<>();
        // Each change of the button text is recorded while the countdown runs, until the test
        // screen finishes; the list must include the 1-second step.
        waitFor("countdown to the pay screen", () -> {
            String shown = text(passed, R.id.sure);
            if (countdown.isEmpty() || !countdown.get(countdown.size() - 1).equals(shown)) {
                countdown.add(shown);
            }
            return test.isFinishing();
        });
        assertTrue(countdown.toString(), countdown.contains("1秒后自动跳转至付款页"));

        // Passing created one order for class 1 with status "1" and the class's price.
        assertEquals(1, rows("courseOrders", "1").size());
        JsonObject order = rows("courseOrders", "1").get(0);
        assertEquals("1", Store.s(order, "status"));
        assertEquals("1200.00", Store.s(order, "price"));
        PayActivity pay = next(test, PayActivity.class);
        // The pay screen receives the new order's orderid as "id" and its ordernum as "orderNum".
        assertEquals(Store.s(order, "orderid"), pay.getIntent().getStringExtra("id"));
        assertEquals(Store.s(order, "ordernum"), pay.getIntent().getStringExtra("orderNum"));
        waitFor("order shown", () -> "初一英语提高班".equals(text(pay, R.id.title_tv)));
        assertEquals("¥1200.00", text(pay, R.id.priceTv));
    }

    @Test
    public void failingPlacementTestShowsFailDialogAndNoOrder() {
        removeRows("courseOrders", "1");
        CepingTixingActivity test = openPlacementTest("1");
        answerAll(test, "banana", true, false); // wrong word, wrong matching: 2 of 4 right, pass mark 3

        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        assertEquals("遗憾…", text(failed, R.id.dialog_title));
        assertEquals("共4题\n正确：2 题\n错误：2 题", text(failed, R.id.dialog_content_tv));
        assertTrue(rows("courseOrders", "1").isEmpty());
        // elseKe sends the user to the full course list and closes the test.
        failed.findViewById(R.id.elseKe).performClick();
        next(test, QuanbukechengActivity.class);
        assertTrue(test.isFinishing());
    }

    @Test
    public void placementTestRefusesUnansweredAndUnfinishedQuestions() {
        CepingTixingActivity test = openPlacementTest("1");
        // Submitting with nothing picked shows a toast and stays on question 1.
        click(test, R.id.sure);
        assertEquals("请选择答案", toast());
        assertEquals("1", text(test, R.id.yiwancheng));
        tap(test, R.id.id_flowlayout, "apple");
        click(test, R.id.sure);

        // fill-in "c_t": fill the blank, then take the letter back out
        assertEquals("2", text(test, R.id.yiwancheng));
        // Tapping "a" in the letter layout fills the blank; tapping it in the answer layout takes
        // it back out, which makes the next submit incomplete.
        tap(test, R.id.id_flowlayout1, "a");
        tap(test, R.id.id_flowlayout, "a");
        click(test, R.id.sure);
        assertEquals("请填写完整", toast());
        assertEquals("2", text(test, R.id.yiwancheng));
        // The letter is filled again, so this submit moves to question 3.
        tap(test, R.id.id_flowlayout1, "a");
        click(test, R.id.sure);

        // The sentence tags tapped in order answer question 3.
        for (String word : new String[]{"I", "go", "to", "school"}) {
            tap(test, R.id.id_flowlayout, word);
        }
        click(test, R.id.sure);

        // matching: nothing paired, then one of three pairs
        assertEquals("完成", text(test, R.id.sure));
        click(test, R.id.sure);
        assertEquals("请选择答案", toast());
        // One word pairs only one picture of three, so submission is refused and question 4 stays
        // shown.
        tap(test, R.id.id_flowlayout, "dog");
        click(test, R.id.sure);
        assertEquals("请填写完整", toast());
        assertEquals("4", text(test, R.id.yiwancheng));
    }

    @Test
    public void signUpRefusedToSeatHolderAndWhenClassFull() {
        removeRows("courseOrders", "1");
        JsonObject banji = server.store().find("banji", "id", "1");
        String capacity = Store.s(banji, "capacity");
        // A status "2" order for class 1 stands for a seat already held, so passing must not
        // create a second order.
        server.store().insert("courseOrders", Store.obj("uid", UID, "banjiid", "1",
                "orderid", "seat-course-test", "ordernum", "seat-course-test", "price", "1200.00", "status", "2"));
        try {
            CepingTixingActivity test = openPlacementTest("1");
            answerAll(test, "apple", true, true);
            waitForAnswerWithoutDialog();
            assertEquals(1, rows("courseOrders", "1").size()); // only the seat held

            // With the held seat gone, capacity 0 makes the class full instead.
            removeRows("courseOrders", "1");
            banji.addProperty("capacity", "0");
            KechengDetailActivity detail = openCourse("1");
            assertEquals("剩余名额：0", text(detail, R.id.tv_quota));
            click(detail, R.id.baoming_tv);
            // The placement test still opens for a full class; the refusal only comes when signing
            // up.
            CepingTixingActivity full = next(detail, CepingTixingActivity.class);
            waitFor("questions", () -> "/4".equals(text(full, R.id.zong)));
            answerAll(full, "apple", true, true);
            waitForAnswerWithoutDialog();
            assertTrue(rows("courseOrders", "1").isEmpty());
        } finally {
            // The original capacity is restored even if an assertion failed.
            banji.addProperty("capacity", capacity);
        }
    }

    @Test
    public void payingOrderNeverPaysWithoutPaymentService() {
        // An unpaid order (status "1") for class 3 is seeded under a fresh id from the store.
        String orderid = server.store().nextId();
        server.store().insert("courseOrders", Store.obj("id", orderid, "orderid", orderid, "ordernum", "CT" + orderid,
                "uid", UID, "banjiid", "3", "number", "1", "price", "1500.00", "status", "1"));
        // opened as the order screens (DingkeDetailActivity, SubFragment) open it: the order's id and number
        Intent intent = new Intent().putExtra("id", orderid).putExtra("orderNum", "CT" + orderid);
        PayActivity pay = start(PayActivity.class, intent);
        waitFor("order shown", () -> "初二英语冲刺班".equals(text(pay, R.id.title_tv)));
        assertEquals("¥1500.00", text(pay, R.id.priceTv));
        assertEquals("张老师", text(pay, R.id.name1));
        // The view d is hidden on this order's screen.
        assertEquals(View.GONE, pay.findViewById(R.id.d).getVisibility());

        click(pay, R.id.sure_tv); // WeChat is the default channel
        assertEquals("您尚未安装微信或者安装的微信版本不支持", toast());
        assertFalse(pay.isFinishing());

        // Switching to Alipay leads to a failure toast, and the order keeps status "1".
        click(pay, R.id.zhifubao_rl);
        click(pay, R.id.sure_tv);
        waitFor("Alipay answer", () -> toast().startsWith("支付失败, 原因: "));
        assertFalse(pay.isFinishing());
        assertEquals("1", Store.s(server.store().find("courseOrders", "orderid", orderid), "status"));

        // Subscribes to "dingdan" on the RxManager bus to count what the pay screen posts there.
        List<String> posted = new ArrayList<>();
        RxManager bus = new RxManager();
        bus.<String>on("dingdan", posted::add);
        // BCPay's test result is set for the third attempt, then cleared in finally together with
        // the bus subscription, so neither carries into later tests.
        BCPay.setTestResult("SUCCESS");
        try {
            click(pay, R.id.sure_tv);
            waitFor("paid", () -> "用户支付成功".equals(toast()));
            assertTrue(pay.isFinishing());
            // Exactly one post reaches "dingdan" for the successful payment.
            assertEquals(1, posted.size());
        } finally {
            BCPay.setTestResult(null);
            bus.clear();
        }
    }

    // ---- helpers ----

    private static Intent courseIntent(String banjiid) {
        return new Intent().putExtra("id", banjiid);
    }

    /** Logged in, the course's detail as the course list opens it, once its header is filled. */
    private static KechengDetailActivity openCourse(String banjiid) {
        // The uid is set before the screen starts; the wait ends once the title shows the class's
        // banjiname from the store.
        PreferenceManager.getInstance().setUid(UID);
        KechengDetailActivity detail = start(KechengDetailActivity.class, courseIntent(banjiid));
        String name = Store.s(server.store().find("banji", "id", banjiid), "banjiname");
        waitFor("course detail", () -> name.equals(text(detail, R.id.title_tv)));
        return detail;
    }

    /** Sign up (报名) on the course's detail: the placement test, once its questions arrived. */
    private static CepingTixingActivity openPlacementTest(String banjiid) {
        KechengDetailActivity detail = openCourse(banjiid);
        // Sign up must pass the class id as "id" and the class's price as "money" to the placement
        // test.
        click(detail, R.id.baoming_tv);
        CepingTixingActivity test = next(detail, CepingTixingActivity.class);
        assertEquals(banjiid, test.getIntent().getStringExtra("id"));
        assertEquals(Store.s(server.store().find("banji", "id", banjiid), "price"),
                test.getIntent().getStringExtra("money"));
        // A non-empty zong means the questions have arrived.
        waitFor("questions", () -> !text(test, R.id.zong).isEmpty());
        return test;
    }

    /** Class 1's four questions: the picked word, the fill-in (right or not), the sorted sentence, the matching. */
    private static void answerAll(CepingTixingActivity test, String word, boolean fillRight, boolean matchRight) {
        tap(test, R.id.id_flowlayout, word);
        click(test, R.id.sure);
        // "a" is the right letter for the blank and "o" a wrong one.
        tap(test, R.id.id_flowlayout1, fillRight ? "a" : "o");
        click(test, R.id.sure);
        for (String w : new String[]{"I", "go", "to", "school"}) {
            tap(test, R.id.id_flowlayout, w);
        }
        click(test, R.id.sure);
        // pictures shown in turn: dog, apple, cat
        for (String w : matchRight ? new String[]{"dog", "apple", "cat"} : new String[]{"apple", "dog", "cat"}) {
            tap(test, R.id.id_flowlayout, w);
        }
        click(test, R.id.sure);
    }

    /** The sign-up request was answered (its wait dialog closed) and no result dialog followed. */
    private static void waitForAnswerWithoutDialog() {
        // The latest dialog must still be the WaitDialog; after it closes no newer dialog may have
        // appeared.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue("sign-up answered with a dialog", wait instanceof WaitDialog);
        waitFor("sign-up answer", () -> !wait.isShowing());
        assertTrue("sign-up answered with a dialog", ShadowDialog.getLatestDialog() == wait);
    }

    /** Taps the tag showing the text, as a user would. */
    private static void tap(Activity activity, int flowLayoutId, String tag) {
        // Each tag is a ViewGroup whose first child holds its word; a missing tag fails naming the
        // layout's resource entry.
        ViewGroup flow = activity.findViewById(flowLayoutId);
        for (int i = 0; i < flow.getChildCount(); i++) {
            View child = flow.getChildAt(i);
            TextView tv = (TextView) ((ViewGroup) child).getChildAt(0);
            if (tag.equals(tv.getText().toString())) {
                child.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no tag \"" + tag + "\" in " + activity.getResources().getResourceEntryName(flowLayoutId));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Same as the Activity overload, but reads a view inside a dialog.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The user's rows of the table for the class. */
    private static List<JsonObject> rows(String table, String banjiid) {
        List<JsonObject> out = new ArrayList<>();
        // Rows are chosen by the logged-in uid and then by banjiid.
        for (JsonObject row : server.store().where(table, "uid", UID)) {
            if (Store.s(row, "banjiid").equals(banjiid)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Drops what earlier runs left of the user's rows for the class, so each test starts from none. */
    private static void removeRows(String table, String banjiid) {
        // removeAll drops exactly the row objects rows returns, leaving other users' and other
        // classes' rows in place.
        server.store().table(table).removeAll(rows(table, banjiid));
    }
}
