/*
 * Robolectric tests for the course-order, class-transfer and school-map screens, run against the
 * stub server's in-memory store. Each test seeds rows with order() or direct inserts. It hosts a
 * pager page with ShopTest.host or starts an activity, and waits for asynchronous loads with
 * waitFor. It then clicks through the screens and checks both the views and the store rows the
 * server changed. keepWrittenTables snapshots the three tables the tests write and empties user
 * "1"'s course orders, and restoreWrittenTables puts the snapshots back, so every test starts from
 * the seeded data.
 */
package com.dorrivik.englishlearn.activity.my;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.ScreenTest;
import com.dorrivik.englishlearn.activity.home.PayActivity;
import com.dorrivik.englishlearn.activity.home.TeacherDetailActivity;
import com.dorrivik.englishlearn.activity.my.dingke.DingkeDetailActivity;
import com.dorrivik.englishlearn.activity.my.tiaoban.KeyiTiaobanActivity;
import com.dorrivik.englishlearn.activity.my.xuexiaoditu.XuexiaodituActivity;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.utils.daohang.NativeDialog;
import com.dorrivik.englishlearn.weight.lazy.SubFragment;
import com.dorrivik.englishlearn.weight.lazy.TiaokejiluFragment;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;
import com.dorrivik.stubserver.Store;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.dorrivik.englishlearn.activity.my.ShopTest.host;
import static com.dorrivik.englishlearn.activity.my.ShopTest.text;
import static com.dorrivik.englishlearn.activity.my.ShopTest.turn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Course orders by status (detail with its countdown and teachers, pay, cancel, refund), moving to another class
 * with its transfer records, and the school map (region filter, navigation, phone). Logged in = the seeded user "1".
 */
public class OrdersTransferMapTest extends ScreenTest {

    /**
     * The uid put into PreferenceManager and used for every seeded order and direct server call,
     * so screens and dispatches see the same user.
     */
    private static final String UID = "1";
    /**
     * Tables the tests insert into or edit; their order here is the index order of before.
     */
    private static final String[] WRITTEN = {"courseOrders", "tiaobanRecords", "banji"};
    /**
     * One shallow copy per WRITTEN table, same index, so restore brings back which rows each table
     * holds.
     */
    private final List<List<JsonObject>> before = new ArrayList<>();

    @Before
    public void keepWrittenTables() {
        // Set before any screen starts, so every load asks for this user's data.
        PreferenceManager.getInstance().setUid(UID);
        for (String table : WRITTEN) {
            // Copied before the removeIf below, so the seeded orders of user "1" come back after
            // the test.
            before.add(new ArrayList<>(server.store().table(table)));
        }
        // With the user's seeded orders gone, each tab lists only what the test inserts, which is
        // why the counts checked are 0 or 1.
        server.store().table("courseOrders").removeIf(o -> Store.s(o, "uid").equals(UID));
    }

    @After
    public void restoreWrittenTables() {
        for (int i = 0; i < WRITTEN.length; i++) {
            // Cleared and refilled in place rather than replaced, so the list the store holds gets
            // the snapshot rows back.
            server.store().table(WRITTEN[i]).clear();
            server.store().table(WRITTEN[i]).addAll(before.get(i));
        }
    }

    @Test
    public void unpaidOrderShowsCountdownTeachersAndGoesToPay() {
        // Class 2, status "1" (unpaid), added now in the server's 年月日 format, so the order is
        // fresh and still has its countdown.
        JsonObject order = order("2", "1", new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date()));
        SubFragment unpaid = SubFragment.getInstance("1"); // 待支付, the first tab of DingkeActivity's pager
        RecyclerView list = host(unpaid);
        // The page loads its rows asynchronously, so the count is polled rather than read once.
        waitFor("the unpaid orders", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("三年级自然拼读班", text(row, R.id.title_tv));
        // The price was copied from class 2's row by order() and is shown with ¥ and two decimals.
        assertEquals("¥980.00", text(row, R.id.priceTv));
        // The pay/cancel bar shows only on unpaid rows; the paid tab checks it hidden.
        assertEquals(View.VISIBLE, row.findViewById(R.id.zhifu_rl).getVisibility());
        row.findViewById(R.id.ll).performClick();
        DingkeDetailActivity detail = next(unpaid.getActivity(), DingkeDetailActivity.class);
        // The detail gets the tab's status as type, here "1" from the unpaid tab.
        assertEquals("1", detail.getIntent().getStringExtra("type"));

        // The button label is the sign that the order has loaded; it reads 去支付 while unpaid.
        waitFor("the order", () -> "去支付".equals(text(detail, R.id.zhifu)));
        assertEquals(Store.s(order, "ordernum"), text(detail, R.id.dingdanhao));
        assertEquals("李老师", text(detail, R.id.name1));
        assertEquals("王老师", text(detail, R.id.name2));
        // No payment method is shown before payment.
        assertEquals(View.GONE, detail.findViewById(R.id.zhifufangshi_ll).getVisibility());
        // addtime is cut to the minute, so the time left is just under a day or exactly a day, for
        // example 23时59分30秒 half a minute after seeding; the pattern accepts 23 or 24 hours.
        waitFor("the countdown", () -> text(detail, R.id.shengyuTv).matches("2[34]时\\d+分\\d+秒"));

        click(detail, R.id.d);
        // The first teacher row opens TeacherDetailActivity with that teacher's id.
        assertEquals("1", next(detail, TeacherDetailActivity.class).getIntent().getStringExtra("id"));
        click(detail, R.id.zhifu);
        PayActivity pay = next(detail, PayActivity.class);
        // The pay screen gets both the order id and the order number, as order() stored them.
        assertEquals(Store.s(order, "orderid"), pay.getIntent().getStringExtra("id"));
        assertEquals(Store.s(order, "ordernum"), pay.getIntent().getStringExtra("orderNum"));
    }

    @Test
    public void cancelUnpaidOrderAndAskRefundOfPaidOne() {
        // A fresh unpaid order to cancel, plus a paid one (status "2") in class 1 to refund.
        JsonObject unpaidOrder = order("2", "1", new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date()));
        JsonObject paidOrder = order("1", "2", "2026年09月01日 10:00");
        // paytype "2" is what the detail shows as 微信, and paytime is shown as stored.
        paidOrder.addProperty("paytype", "2");
        paidOrder.addProperty("paytime", "2026-09-01 10:05");

        SubFragment unpaid = SubFragment.getInstance("1");
        RecyclerView list = host(unpaid);
        waitFor("the unpaid orders", () -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.quxiao).performClick();
        // The confirm dialog is read from Robolectric's shadow as the latest dialog shown.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除该订单吗", ((TextView) confirm.findViewById(R.id.dialog_content_tv)).getText().toString());
        confirm.findViewById(R.id.dialog_btn_ok).performClick();
        waitFor("the list without it", () -> list.getChildCount() == 0);
        assertEquals("订单已取消", toast());
        // The server edits the same row object order() returned, so the new status is read from it
        // directly.
        assertEquals("6", Store.s(unpaidOrder, "status"));
        // Tab "4" lists status "6" orders, where the cancelled order now appears.
        RecyclerView cancelled = host(SubFragment.getInstance("4"));
        waitFor("the cancelled orders", () -> cancelled.getChildCount() == 1);

        SubFragment paid = SubFragment.getInstance("2");
        RecyclerView paidList = host(paid);
        waitFor("the paid orders", () -> paidList.getChildCount() == 1);
        // Paid rows hide the pay/cancel bar.
        assertEquals(View.GONE, paidList.getChildAt(0).findViewById(R.id.zhifu_rl).getVisibility());
        paidList.getChildAt(0).findViewById(R.id.ll).performClick();
        DingkeDetailActivity detail = next(paid.getActivity(), DingkeDetailActivity.class);
        waitFor("the order", () -> "申请退款".equals(text(detail, R.id.zhifu)));
        assertEquals("微信", text(detail, R.id.zhifuFangshitV));
        assertEquals("2026-09-01 10:05", text(detail, R.id.zhifushijianTv));
        // The countdown block is hidden once the order is paid.
        assertEquals(View.GONE, detail.findViewById(R.id.shengyu_ll).getVisibility());
        click(detail, R.id.zhifu);
        Dialog refund = ShadowDialog.getLatestDialog();
        assertEquals("退款后，孩子将无法参与该课程的学习?",
                ((TextView) refund.findViewById(R.id.dialog_content_tv)).getText().toString());
        refund.findViewById(R.id.dialog_btn_ok).performClick();
        // The detail closes itself after the server accepts the refund, so its finishing marks the
        // answer.
        waitFor("the refund answer", () -> detail.isFinishing());
        assertEquals("退款申请已提交，请等待审核", toast());
        // Status "3" is the refund-requested state that tab "3" lists.
        assertEquals("3", Store.s(paidOrder, "status"));
        // The paid page that is already hosted reloads by itself and drops the order, without
        // being rebuilt.
        waitFor("the paid tab reloaded", () -> paidList.getChildCount() == 0);

        SubFragment refunds = SubFragment.getInstance("3");
        RecyclerView refundList = host(refunds);
        waitFor("the refund orders", () -> refundList.getChildCount() == 1);
        refundList.getChildAt(0).findViewById(R.id.ll).performClick();
        DingkeDetailActivity reviewed = next(refunds.getActivity(), DingkeDetailActivity.class);
        // A refund-requested order's detail shows 退款审核中 on its button.
        waitFor("the order", () -> "退款审核中".equals(text(reviewed, R.id.zhifu)));
    }

    @Test
    public void orderRulesOnTheServer() {
        // Server rules checked by dispatching commands directly, with no screen involved.
        JsonObject paid = order("1", "2", "2026年09月01日 10:00");
        // An unpaid order added 25 hours ago.
        JsonObject stale = order("2", "1", new SimpleDateFormat("yyyy年MM月dd日 HH:mm")
                .format(new Date(System.currentTimeMillis() - 25L * 60 * 60 * 1000))); // unpaid for over 24 hours
        // A paid order (status "2") cannot be cancelled.
        assertEquals("该订单不能取消", cancel(paid));
        assertEquals("该订单不能申请退款", server.dispatch(Store.obj("cmd", "refundOrder", "uid", UID,
                "orderid", Store.s(stale, "orderid"))).get("resultNote").getAsString());
        assertEquals("1", server.dispatch(Store.obj("cmd", "getUserOrder", "uid", "2",
                "orderid", Store.s(paid, "orderid"))).get("result").getAsString()); // another user's order
        // Reading an unpaid order older than a day reports status "6", the cancelled state.
        assertEquals("6", server.dispatch(Store.obj("cmd", "getUserOrder", "uid", UID,
                "orderid", Store.s(stale, "orderid"))).get("status").getAsString());
    }

    @Test
    public void transferToAnotherClassShowsInTheRecords() {
        // The order gives user "1" a seat in class 1, the class being moved out of.
        order("1", "2", "2026年09月01日 10:00"); // a seat in 初一英语提高班
        // Class 4 is the one row the transfer list is expected to offer; the banji table is
        // restored after the test.
        server.store().insert("banji", Store.obj("id", "4", "banjiname", "初一英语基础班", "typename", "基础班",
                "riqi", "每周日", "time", "09:00-10:30", "starttime", "2026-09-06", "endtime", "2027-01-17",
                "address", "许昌市建安区建安大道99号", "price", "1000.00", "shi", "许昌市", "laoshiids", "1",
                "kemuid", "1", "nianjiid", "7", "xiaoquid", "3", "capacity", "10"));
        // opened from TiaoBanActivity's row of the current class
        KeyiTiaobanActivity transfer = start(KeyiTiaobanActivity.class, new Intent().putExtra("id", "1"));
        // PullToRefreshListView wraps a ListView, whose children are the visible rows.
        ListView rows = ((PullToRefreshListView) transfer.findViewById(R.id.listView)).getRefreshableView();
        waitFor("the classes to move to", () -> rows.getChildCount() == 1);
        assertEquals("初一英语基础班", text(rows.getChildAt(0), R.id.title_tv));
        click(transfer, R.id.sure); // nothing chosen: nothing happens
        // Confirming with no row ticked writes no transfer record.
        assertTrue(server.store().table("tiaobanRecords").isEmpty());

        rows.getChildAt(0).findViewById(R.id.xuanze).performClick();
        click(transfer, R.id.sure);
        waitFor("the transfer answer", () -> transfer.isFinishing());
        assertEquals("调班成功", toast());
        // After the transfer the user's first class is class 4.
        assertEquals("4", server.dispatch(Store.obj("cmd", "getUserBanJiList", "uid", UID))
                .getAsJsonArray("dataList").get(0).getAsJsonObject().get("id").getAsString());

        RecyclerView records = host(TiaokejiluFragment.getInstance("2")); // 已通过, a tab of TiaobanJiluActivity
        waitFor("the transfer records", () -> records.getChildCount() == 1);
        // A record shows the class left, the class joined and the seeded student's name.
        assertEquals("初一英语提高班", text(records.getChildAt(0), R.id.diaochubanji));
        assertEquals("初一英语基础班", text(records.getChildAt(0), R.id.diaorubanji));
        assertEquals("张小明", text(records.getChildAt(0), R.id.name));
        // The server refuses a transfer from class 4 into class 3.
        assertEquals("不能调入该班级", server.dispatch(Store.obj("cmd", "tiaoban", "uid", UID,
                "oldbanjiid", "4", "newbanjiid", "3")).get("resultNote").getAsString());
    }

    @Test
    public void schoolMapFiltersByRegionNavigatesAndDials() {
        // A maps activity registered in Robolectric's package manager with a geo: VIEW filter, so
        // the navigation chooser has an app to list and the started intent resolves to it.
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.NavigateActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        try {
            // addIntentFilterForActivity declares a checked exception, rethrown unchecked so the
            // test fails on it.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maps, geo);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        XuexiaodituActivity map = start(XuexiaodituActivity.class);
        ListView rows = ((PullToRefreshListView) map.findViewById(R.id.listView)).getRefreshableView();
        // Clicked before the regions load; the picker opens once they arrive, so its appearance is
        // polled.
        click(map, R.id.qu); // before the regions arrived: the picker opens as soon as they do
        waitFor("the region picker", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        turn(picker.getContentView().findViewById(R.id.loopView3), 1); // 河南省 许昌市 建安区
        picker.getContentView().findViewById(R.id.tv_enter).performClick();
        // Confirming the picker writes the district and its city into the header.
        assertEquals("建安区", text(map, R.id.qu));
        assertEquals("许昌市", text(map, R.id.shi));
        // Choosing a region alone does not filter; all three campuses stay until 查询 is clicked.
        waitFor("the campuses", () -> rows.getChildCount() == 3);
        click(map, R.id.chaxun);
        waitFor("the campuses there", () -> rows.getChildCount() == 1);
        assertEquals("建安大道校区", text(rows.getChildAt(0), R.id.xiaoqu));

        rows.getChildAt(0).findViewById(R.id.address).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser instanceof NativeDialog && chooser.isShowing());
        // The chooser's first entry is the first child of the content's first child, here the
        // registered maps app.
        ViewGroup apps = (ViewGroup) chooser.getWindow().getDecorView().findViewById(android.R.id.content);
        ((ViewGroup) apps.getChildAt(0)).getChildAt(0).performClick();
        Intent navigate = shadowOf(map).getNextStartedActivity();
        assertEquals(maps, navigate.getComponent());
        // The geo: URI starts with the campus coordinates.
        assertTrue(navigate.getData().toString(), navigate.getData().toString().startsWith("geo:34.12,113.85"));

        rows.getChildAt(0).findViewById(R.id.tell).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("你要拨打电话吗", ((TextView) ask.findViewById(R.id.dialog_content_tv)).getText().toString());
        ask.findViewById(R.id.dialog_btn_ok).performClick();
        Intent dial = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Confirming the dialog starts ACTION_DIAL with the campus phone number as a tel: URI.
        assertEquals(Uri.parse("tel:0374-7654321"), dial.getData());
        // The dial was the last start, so nothing else was launched.
        assertNull(shadowOf(map).getNextStartedActivity());
    }

    // ---- helpers ----

    /** A course order of the user for the class, as the sign-up (and the operator, for payment) leaves it. */
    private static JsonObject order(String banjiid, String status, String addtime) {
        // One new id serves as both id and orderid, and the order number is "CO" plus it; for id
        // "7" that gives CO7.
        String id = server.store().nextId();
        // The returned row is the one the server later edits, so tests read status changes from
        // it; payment fields start blank until a test sets them.
        return server.store().insert("courseOrders", Store.obj("id", id, "orderid", id, "ordernum", "CO" + id,
                "uid", UID, "banjiid", banjiid, "number", "1",
                "price", Store.s(server.store().find("banji", "id", banjiid), "price"), "status", status,
                "paytype", "", "paytime", "", "addtime", addtime));
    }

    /**
     * Returns the cancelOrder answer's resultNote, the text the screens would show as a toast.
     */
    private static String cancel(JsonObject order) {
        return server.dispatch(Store.obj("cmd", "cancelOrder", "uid", UID, "orderid", Store.s(order, "orderid")))
                .get("resultNote").getAsString();
    }
}
