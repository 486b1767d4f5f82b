/*
 * Robolectric tests for the shop screens against the stub server: goods lists, detail and search,
 * ordering and paying with points or cash, and the goods orders. Before each test keepState copies
 * the goods-order list, each goods' stock and user "1"'s points. After the test restoreState
 * writes them back, so stock and points spent in one test do not carry into the next. The
 * package-visible helpers host, turn and text are also used by OrdersTransferMapTest.
 */
package com.dorrivik.englishlearn.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.ScreenTest;
import com.dorrivik.englishlearn.activity.my.shangcheng.GoumaiActivity;
import com.dorrivik.englishlearn.activity.my.shangcheng.SearchActivity;
import com.dorrivik.englishlearn.activity.my.shangcheng.ShangchengDetailActivity;
import com.dorrivik.englishlearn.activity.my.shangcheng.ShangchengPayActivity;
import com.dorrivik.englishlearn.activity.my.shangcheng.SjhangchengDingdanDetailActivity;
import com.dorrivik.englishlearn.activity.my.shangcheng.XuanzexuexiaoActivity;
import com.dorrivik.englishlearn.activity.my.shangcheng.ZhifuChenggongActivity;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.lazy.DingdanFragment;
import com.dorrivik.englishlearn.weight.lazy.ShangchengFragment;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;
import com.dorrivik.stubserver.Store;
import com.google.gson.JsonObject;
import com.weigan.loopview.LoopView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop: goods of a category, a goods' detail, search; placing a goods order (quantity, pick-up campus, pick-up
 * date), paying it with points (or not at all with cash) and the goods orders with their pick-up code.
 * Logged in = the seeded user "1". Stock, points and orders are put back after each test.
 */
public class ShopTest extends ScreenTest {

    /**
     * The uid used by the screens and by every direct dispatch.
     */
    private static final String UID = "1";
    /**
     * The goodsOrders rows present before the test.
     */
    private final List<JsonObject> orders = new ArrayList<>();
    /**
     * Each goods' store value, in goods table order; restore writes them back by position.
     */
    private final List<String> stock = new ArrayList<>();
    /**
     * The user's points before the test, kept as the string the store holds.
     */
    private String score;

    @Before
    public void keepState() {
        PreferenceManager.getInstance().setUid(UID);
        // Copied before any test order is saved, so restore drops orders placed in the test.
        orders.addAll(server.store().table("goodsOrders"));
        for (JsonObject g : server.store().table("goods")) {
            stock.add(Store.s(g, "store"));
        }
        score = Store.s(user(), "score");
    }

    @After
    public void restoreState() {
        server.store().table("goodsOrders").clear();
        server.store().table("goodsOrders").addAll(orders);
        List<JsonObject> goods = server.store().table("goods");
        // Assumes the goods table keeps the rows and order it had in keepState, since stock is
        // matched by index.
        for (int i = 0; i < goods.size(); i++) {
            goods.get(i).addProperty("store", stock.get(i));
        }
        // Puts back the points, for example 1000 set by a test and spent to 760 back to the seeded
        // value.
        user().addProperty("score", score);
    }

    @Test
    public void browseCategoryOpenGoodsAndSearch() {
        ShangchengFragment page = ShangchengFragment.getInstance("1"); // the 文具 tab of ShangchengActivity's pager
        RecyclerView grid = host(page);
        // Category "1" holds two goods; the count is polled because the page loads asynchronously.
        waitFor("the goods of the category", () -> grid.getChildCount() == 2);
        assertEquals("英语单词卡片", text(grid.getChildAt(0), R.id.name));
        // Points goods show their price as "N 积分".
        assertEquals("200 积分", text(grid.getChildAt(0), R.id.money));
        assertEquals("卡通铅笔套装", text(grid.getChildAt(1), R.id.name));

        grid.getChildAt(0).findViewById(R.id.ll).performClick();
        ShangchengDetailActivity detail = next(page.getActivity(), ShangchengDetailActivity.class);
        waitFor("the goods", () -> "英语单词卡片".equals(text(detail, R.id.tvName)));
        assertEquals("200 积分", text(detail, R.id.money));
        assertEquals("库存：50", text(detail, R.id.tv_store));
        assertEquals("彩色单词卡片一套，共100张。", text(detail, R.id.des_tv));

        ShangchengDetailActivity soldOut = start(ShangchengDetailActivity.class, new Intent().putExtra("id", "4"));
        waitFor("the sold-out goods", () -> "库存：0".equals(text(soldOut, R.id.tv_store)));
        // Goods 4 has stock 0, so 立即兑换 only shows a toast and starts no screen.
        click(soldOut, R.id.pay);
        assertEquals("库存不足", toast());
        assertEquals(null, shadowOf(soldOut).getNextStartedActivity());

        SearchActivity search = start(SearchActivity.class, new Intent().putExtra("content", "英语"));
        RecyclerView found = search.findViewById(R.id.mRecyclerView);
        waitFor("the search results", () -> found.getChildCount() == 3);
        // The second hit is cash goods 3, priced with ¥ and two decimals.
        assertEquals("¥ 45.50", text(found.getChildAt(1), R.id.money));
        found.getChildAt(1).findViewById(R.id.ll).performClick();
        assertEquals("3", shadowOf(search).getNextStartedActivity().getStringExtra("id"));

        start(SearchActivity.class, new Intent().putExtra("content", "钢笔"));
        // A term with no hits is answered by a toast instead of rows.
        waitFor("no results", () -> "没有搜到商品".equals(toast()));
    }

    @Test
    public void pointsOrderTakesPointsAndShowsWithPickUpCode() {
        // 1000 points is enough for the 240 spent below.
        user().addProperty("score", "1000");
        GoumaiActivity order = openOrder("2"); // 卡通铅笔套装: 80 points, 3 in stock
        assertEquals("80 积分", text(order, R.id.money));
        click(order, R.id.pay);
        // Without a campus the order is refused first, before the date is checked.
        assertEquals("请选择地址", toast());

        for (int i = 0; i < 3; i++) {
            click(order, R.id.tvAdd);
        }
        // Three taps on + from the start quantity of 1 give 4.
        assertEquals("4", text(order, R.id.etNum));
        // The total is quantity times price, 4 × 80 = 320, followed by a space.
        assertEquals("320 积分 ", text(order, R.id.total));
        chooseFirstCampus(order);
        assertEquals("学府街校区", text(order, R.id.name));
        assertEquals(View.VISIBLE, order.findViewById(R.id.address_rl).getVisibility());
        click(order, R.id.pay);
        // With a campus chosen, the missing pick-up date is refused next.
        assertEquals("请选择领取时间", toast());

        String date = pickDate(order);
        click(order, R.id.pay);
        // 4 is more than the 3 in stock, so saving is refused; the answer arrives asynchronously.
        waitFor("the stock answer", () -> "库存不足".equals(toast()));
        click(order, R.id.tvSub);
        // Back to 3: 3 × 80 = 240.
        assertEquals("240 积分 ", text(order, R.id.total));
        click(order, R.id.pay);
        // The pay screen starts only after the order is saved, so its start is polled with peek,
        // which leaves it queued for next().
        waitFor("the pay screen", () -> shadowOf(order).peekNextStartedActivity() != null);
        ShangchengPayActivity pay = next(order, ShangchengPayActivity.class);
        JsonObject saved = server.store().find("goodsOrders", "orderid", pay.getIntent().getStringExtra("orderId"));
        assertEquals(date, Store.s(saved, "pickUpTime"));
        // Campus "1" is the first row chosen in the campus list.
        assertEquals("1", Store.s(saved, "xiaoquid"));
        assertEquals(Store.s(saved, "ordernum"), pay.getIntent().getStringExtra("orderNum"));
        // The pay screen shows the total without the trailing space.
        assertEquals("240 积分", text(pay, R.id.moneyTv));

        click(pay, R.id.sure_tv);
        waitFor("paid", () -> pay.isFinishing());
        assertEquals("支付成功", toast());
        // Paying also finishes the order screen behind it.
        assertTrue(order.isFinishing());
        // 1000 − 240 = 760.
        assertEquals("760", Store.s(user(), "score"));
        List<JsonObject> history = server.store().where("jifen", "uid", UID); // 明细 explains the balance
        JsonObject spent = history.get(history.size() - 1);
        // The user's newest points record is type "1", −240, with this order's number.
        assertEquals("1 -240 " + Store.s(saved, "ordernum"),
                Store.s(spent, "type") + " " + Store.s(spent, "score") + " " + Store.s(spent, "ordernum"));
        // All 3 in stock were taken: 3 − 3 = 0.
        assertEquals("0", Store.s(server.store().find("goods", "id", "2"), "store"));
        String code = Store.s(saved, "hexiaoma");
        assertEquals(6, code.length());

        ZhifuChenggongActivity done = next(pay, ZhifuChenggongActivity.class);
        click(done, R.id.sure);
        SjhangchengDingdanDetailActivity detail = next(done, SjhangchengDingdanDetailActivity.class);
        waitFor("the order", () -> code.equals(text(detail, R.id.xiaohema)));
        assertEquals("卡通铅笔套装", text(detail, R.id.title));
        assertEquals("×3", text(detail, R.id.num));
        assertEquals("积分 240", text(detail, R.id.money));
        // Campus name and address, separated by a blank line.
        assertEquals("学府街校区\n\n许昌市魏都区学府街18号", text(detail, R.id.address));
        // The pick-up block stays hidden for an order not yet picked up.
        assertEquals(View.GONE, detail.findViewById(R.id.lingqu_ll).getVisibility());

        DingdanFragment notPickedUp = DingdanFragment.getInstance("2"); // first tab of my goods orders
        RecyclerView list = host(notPickedUp);
        waitFor("my goods orders", () -> list.getChildCount() == 1);
        assertEquals("卡通铅笔套装", text(list.getChildAt(0), R.id.title));
        assertEquals("240 积分", text(list.getChildAt(0), R.id.money));
        list.getChildAt(0).findViewById(R.id.ll).performClick();
        // A row opens the order detail with the orderid as "id".
        assertEquals(Store.s(saved, "orderid"),
                shadowOf(notPickedUp.getActivity()).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void pointsPaymentRefusedWithoutEnoughPoints() {
        user().addProperty("score", "100");
        // The order is saved by a direct saveOrder dispatch for goods 1 at 200 points, skipping
        // the order screen.
        JsonObject saved = server.dispatch(Store.obj("cmd", "saveOrder", "uid", UID, "goodsid", "1", "xiaoquid", "2",
                "type", "1", "number", "1", "pickUpTime", "2027-01-05", "orderscore", "200", "ordermoney", ""));
        // The same extras the order screen passes to the pay screen.
        ShangchengPayActivity pay = start(ShangchengPayActivity.class, new Intent()
                .putExtra("type", "1").putExtra("money", "200").putExtra("orderNum", Store.s(saved, "ordernum"))
                .putExtra("orderId", Store.s(saved, "orderid")));
        click(pay, R.id.sure_tv);
        waitFor("the answer", () -> "积分不足".equals(toast()));
        assertFalse(pay.isFinishing());
        assertEquals("100", Store.s(user(), "score"));
        // A refused payment changes neither the points nor the order's paid flag.
        assertEquals("0", Store.s(server.store().find("goodsOrders", "orderid", Store.s(saved, "orderid")), "paid"));
    }

    @Test
    public void cashOrderIsNeverPaidThroughBeeCloud() {
        GoumaiActivity order = openOrder("3"); // 新概念英语青少版: ¥ 45.50
        // Cash goods show ¥ with two decimals on the order screen.
        assertEquals("¥ 45.50", text(order, R.id.total));
        chooseCampusAfterAFilter(order);
        assertEquals("建安大道校区", text(order, R.id.name));
        pickDate(order);
        click(order, R.id.pay);
        waitFor("the pay screen", () -> shadowOf(order).peekNextStartedActivity() != null);
        ShangchengPayActivity pay = next(order, ShangchengPayActivity.class);
        // The pay screen shows 45.5, without the trailing zero, while the stored ordermoney keeps
        // "45.50".
        assertEquals("¥ 45.5", text(pay, R.id.moneyTv));
        JsonObject saved = server.store().find("goodsOrders", "orderid", pay.getIntent().getStringExtra("orderId"));
        assertEquals("45.50", Store.s(saved, "ordermoney"));
        assertEquals("3", Store.s(saved, "xiaoquid"));

        click(pay, R.id.sure_tv); // WeChat, the default channel
        // WeChat is refused at once with a toast, as no WeChat app is installed.
        assertEquals("您尚未安装微信或者安装的微信版本不支持", toast());
        click(pay, R.id.zhifubao_rl);
        click(pay, R.id.sure_tv);
        // Alipay answers asynchronously with a failure, so the toast is polled.
        waitFor("the Alipay answer", () -> toast().startsWith("支付失败, 原因: "));
        assertFalse(pay.isFinishing());
        assertFalse(order.isFinishing());
        assertEquals("0", Store.s(saved, "paid"));
        // A failed cash payment leaves the order unpaid and the stock of 20 untouched.
        assertEquals("20", Store.s(server.store().find("goods", "id", "3"), "store"));
    }

    // ---- helpers ----

    private static JsonObject user() {
        // The store's user row; the server reads and writes this same row, so points set here are
        // the ones payments use.
        return server.store().find("users", "id", UID);
    }

    /** A pager page as its tab shows it: in a host activity, made visible. Returns its list. */
    static RecyclerView host(Fragment page) {
        // A bare FragmentActivity, created and started, serves as the page's host in place of its
        // pager.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the page synchronously, so getView below is already set.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Marks the page as shown, as its pager does for the selected tab.
        page.setUserVisibleHint(true);
        return page.getView().findViewById(R.id.mRecyclerView);
    }

    /** The goods' detail, then 立即兑换: the order screen with the goods shown. */
    private static GoumaiActivity openOrder(String goodsId) {
        ShangchengDetailActivity detail = start(ShangchengDetailActivity.class,
                new Intent().putExtra("id", goodsId));
        // The name is taken from the store so the wait knows when the detail has loaded.
        String name = Store.s(server.store().find("goods", "id", goodsId), "name");
        waitFor("the goods", () -> name.equals(text(detail, R.id.tvName)));
        click(detail, R.id.pay);
        GoumaiActivity order = next(detail, GoumaiActivity.class);
        assertEquals(name, text(order, R.id.title));
        return order;
    }

    /** 选择校区: the campus list, the first row ticked, then 确定. */
    private static void chooseFirstCampus(GoumaiActivity order) {
        // The campus list opens from the empty-address area of the order screen.
        click(order, R.id.noAddress);
        XuanzexuexiaoActivity campus = next(order, XuanzexuexiaoActivity.class);
        ListView rows = ((PullToRefreshListView) campus.findViewById(R.id.listView)).getRefreshableView();
        waitFor("the campuses", () -> rows.getChildCount() == 3);
        rows.getChildAt(0).findViewById(R.id.ll).performClick();
        click(campus, R.id.sure);
        // Confirming with a row ticked closes the list and hands the campus back.
        assertTrue(campus.isFinishing());
    }

    /** 选择校区: tick the first row, filter to 建安区: the tick is gone, 确定 waits for the row left to be ticked. */
    private static void chooseCampusAfterAFilter(GoumaiActivity order) {
        click(order, R.id.noAddress);
        XuanzexuexiaoActivity campus = next(order, XuanzexuexiaoActivity.class);
        ListView rows = ((PullToRefreshListView) campus.findViewById(R.id.listView)).getRefreshableView();
        waitFor("the campuses", () -> rows.getChildCount() == 3);
        rows.getChildAt(0).findViewById(R.id.ll).performClick();
        // Clicked again on each poll, since the picker only opens once the regions have arrived.
        waitFor("the region picker", () -> {
            click(campus, R.id.qu);
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        turn(picker.getContentView().findViewById(R.id.loopView3), 1); // 河南省 许昌市 建安区
        picker.getContentView().findViewById(R.id.tv_enter).performClick();
        click(campus, R.id.chaxun);
        waitFor("the campuses there", () -> rows.getChildCount() == 1);
        ImageView tick = rows.getChildAt(0).findViewById(R.id.xuanze);
        // After filtering, the remaining row shows the unticked drawable even though a row was
        // ticked before.
        assertEquals(R.drawable.xuanze01, shadowOf(tick.getDrawable()).getCreatedFromResId());
        click(campus, R.id.sure);
        // Confirming with nothing ticked keeps the list open.
        assertFalse(campus.isFinishing());
        rows.getChildAt(0).findViewById(R.id.ll).performClick();
        click(campus, R.id.sure);
        assertTrue(campus.isFinishing());
    }

    /**
     * The date wheel: it opens on today; a later day this month, then a day in February next year. Returns the
     * date it reports, which the screen shows.
     */
    private static String pickDate(GoumaiActivity order) {
        click(order, R.id.tv_birthday);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        LocalDate today = LocalDate.now();
        // The wheel opens on today, shown in ISO form such as 2026-09-01.
        assertEquals(today.toString(), text(order, R.id.tv_birthday));
        // At most 2 days later but never past the month's end: on the 30th of a 31-day month later
        // is 1, and on the last day 0.
        int later = Math.min(2, today.lengthOfMonth() - today.getDayOfMonth());
        turn(popup.getContentView().findViewById(R.id.loopView3), later);
        assertEquals(today.plusDays(later).toString(), text(order, R.id.tv_birthday));
        // The year, month and day turns below end on 5 February next year, the date expected next.
        turn(popup.getContentView().findViewById(R.id.loopView), 1);
        turn(popup.getContentView().findViewById(R.id.loopView2), 1);
        turn(popup.getContentView().findViewById(R.id.loopView3), 4);
        String date = (today.getYear() + 1) + "-02-05";
        assertEquals(date, text(order, R.id.tv_birthday));
        // Confirming closes the popup and keeps the shown date.
        popup.getContentView().findViewById(R.id.tv_enter).performClick();
        assertFalse(popup.isShowing());
        return date;
    }

    /** Turns a wheel by steps items: a tap that many items below its centre (16sp text). */
    static void turn(View wheel, int steps) {
        // Item height is the 16sp text in pixels times 2.2; at a scaled density of 2 that is 32 ×
        // 2.2 = 70.4px.
        float item = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                wheel.getResources().getDisplayMetrics()) * 2.2f;
        // A tap steps item heights below the centre; steps 1 selects the next item down. The down
        // and up events at this point make that tap.
        float y = wheel.getHeight() / 2f + steps * item;
        ((LoopView) wheel).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        ((LoopView) wheel).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
    }

    static String text(Activity activity, int id) {
        // Fails with ClassCastException if the view is not a TextView, or NullPointerException if
        // the id is not in the activity.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        // Same as the activity form, searching under the given view, such as a list row.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
