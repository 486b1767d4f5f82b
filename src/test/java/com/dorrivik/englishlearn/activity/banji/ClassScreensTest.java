/*
 * Drives the class screens under Robolectric against the stub server's Store. Each test seeds or
 * edits table rows, starts an activity, clicks views, then waits for list rows, toasts, dialogs or
 * finishing before checking both the screen and the rows the app wrote back. Before every test the
 * user and class are put into PreferenceManager and the five tables in WRITTEN are snapshotted row
 * by row; after it they are restored, so inserts and in-place edits do not carry into the next
 * test. The helpers at the end read lists through their adapters, find the side menu among the
 * added windows, and force pull-up paging by selecting the last row and reporting an idle scroll.
 */
package com.dorrivik.englishlearn.activity.banji;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerImpl;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.ScreenTest;
import com.dorrivik.englishlearn.activity.banji.jiangyi.HuifuActivity1;
import com.dorrivik.englishlearn.activity.banji.jiangyi.JiangyiActivity;
import com.dorrivik.englishlearn.activity.banji.jiangyi.JiangyiDetailActivity;
import com.dorrivik.englishlearn.activity.banji.kaoqin.KaoqinActivity;
import com.dorrivik.englishlearn.activity.banji.kechengbiao.KechengbiaoActivity;
import com.dorrivik.englishlearn.activity.banji.kechengbiao.TiaoRubanjiActivity;
import com.dorrivik.englishlearn.activity.banji.kechengbiao.XuanZekeciActivity;
import com.dorrivik.englishlearn.activity.discuss.LookActivity;
import com.dorrivik.englishlearn.activity.home.KechengDetailActivity;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.engine.PlayVideoActivity;
import com.dorrivik.englishlearn.weight.lazy.ZaixainjiaocaiFragment;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;
import com.dorrivik.stubserver.Store;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadow.api.Shadow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The class screens ClassFragment opens for the chosen class (class 1, 初一英语提高班, of the seeded user "1"):
 * timetable and rescheduling, attendance, handouts and their comments, the textbook videos.
 */
public class ClassScreensTest extends ScreenTest {

    /**
     * Tables the tests below insert into or edit in place. Only these are snapshotted and
     * restored, so a table a new test writes to must be added here or its changes stay visible to
     * later tests through the shared server.
     */
    private static final String[] WRITTEN = {"tiaoke", "jiangyiPinglun", "jiaocaiUnlock", "lesson", "banji"};
    /**
     * Per-table snapshot filled by chooseClass and read back by restoreWrittenTables; JUnit 4
     * builds a new instance for each test method, so the map starts empty every time.
     */
    private final Map<String, List<JsonObject>> before = new HashMap<>();

    /** Logged in with class 1 chosen, as ClassFragment keeps them; the tables written here are put back after. */
    @Before
    public void chooseClass() {
        // The uid, class id and class name are set before any activity starts, because the screens
        // read the chosen class from PreferenceManager rather than from their intents.
        PreferenceManager.getInstance().setUid("1");
        PreferenceManager.getInstance().setBanjiId("1");
        PreferenceManager.getInstance().setBanjiName("初一英语提高班");
        for (String table : WRITTEN) {
            List<JsonObject> copies = new ArrayList<>();
            // The snapshot must not share row objects with the live table, since comingInAWeek and
            // the inline loops change rows with addProperty; each row therefore goes through
            // Store.copy.
            for (JsonObject row : server.store().table(table)) {
                copies.add(Store.copy(row));
            }
            before.put(table, copies);
        }
    }

    @After
    public void restoreWrittenTables() {
        for (String table : WRITTEN) {
            // The live list is emptied and refilled rather than replaced, which restores both the
            // rows and their original order.
            server.store().table(table).clear();
            server.store().table(table).addAll(before.get(table));
        }
    }

    @Test
    public void timetableRescheduleToAnotherClassShowsInTheLog() {
        comingInAWeek("5"); // lesson 5 (第5课 Shopping) is still to come in every class; lessons 1-4 are taken
        // The six lessons come from the server, so their count is awaited before anything on the
        // grid is read.
        KechengbiaoActivity timetable = start(KechengbiaoActivity.class, new Intent().putExtra("type", "1"));
        AbsListView grid = timetable.findViewById(R.id.gridview);
        waitFor("the lessons", () -> rows(grid).size() == 6);
        assertEquals("初一英语提高班开讲啦", text(timetable, R.id.content));
        assertEquals("第1课 Hello!", text(rows(grid).get(0), R.id.title_tv));
        // Lesson 1 is already taken and shows gray_nine, while row index 4 (lesson 5, moved a week
        // ahead by comingInAWeek) shows green, so the text color is what separates past from
        // coming lessons.
        assertEquals(color(R.color.gray_nine), ((TextView) rows(grid).get(0).findViewById(R.id.title_tv)).getCurrentTextColor());
        assertEquals(color(R.color.green), ((TextView) rows(grid).get(4).findViewById(R.id.title_tv)).getCurrentTextColor());

        click(timetable, R.id.tiaokejilu);
        ListView log = ((PullToRefreshListView) timetable.findViewById(R.id.listView)).getRefreshableView();
        // The log holds zero rows both before and after an empty answer, so the wait is for the
        // loading dialog to close instead of for a row count.
        waitFor("the empty log", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(rows(log).isEmpty());

        // This row is stamped with the current minute and inserted before the real move is made,
        // so the log ends with two entries of the same minute and the order check below is about
        // ties.
        server.store().insert("tiaoke", Store.obj("uid", "1", "kechengbiaoid", "106", "oldbanjiid", "1", // this minute
                "newbanjiid", "2", "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
        click(timetable, R.id.tiaoke);
        XuanZekeciActivity pick = next(timetable, XuanZekeciActivity.class);
        AbsListView lessons = pick.findViewById(R.id.gridview);
        waitFor("the lessons to pick", () -> rows(lessons).size() == 6);
        // Row 0 is a lesson already taken: the click only toasts, and no activity is started.
        rows(lessons).get(0).findViewById(R.id.ll).performClick();
        assertEquals("你已经上过该课程了，不能调课了", toast());
        assertNull(shadowOf(pick).getNextStartedActivity());
        rows(lessons).get(4).findViewById(R.id.ll).performClick();
        TiaoRubanjiActivity move = next(pick, TiaoRubanjiActivity.class);
        // Row index 4 is lesson 5, whose timetable entry for class 1 is id 105, and that id is
        // what the next screen receives.
        assertEquals("105", move.getIntent().getStringExtra("id"));

        ListView classes = ((PullToRefreshListView) move.findViewById(R.id.listView)).getRefreshableView();
        // Only other classes teaching lesson 5 are listed; class 1 itself does not appear.
        waitFor("classes teaching the lesson", () -> titles(classes, R.id.title_tv).equals(Arrays.asList("三年级自然拼读班", "初二英语冲刺班")));

        // side menu: the districts of 许昌市, then the campuses of one
        PreferenceManager.getInstance().setCity("许昌市");
        click(move, R.id.ib_add);
        View menu = popup();
        ListView districts = menu.findViewById(R.id.quyu_listview);
        assertEquals(Arrays.asList("魏都区", "建安区"), titles(districts, R.id.list_item_friend_pop_tv));
        row(districts, R.id.list_item_friend_pop_tv, "魏都区").findViewById(R.id.list_item_friend_pop_layout).performClick();
        ListView campuses = menu.findViewById(R.id.xuexiao_listview);
        assertEquals(Arrays.asList("学府街校区"), titles(campuses, R.id.list_item_friend_pop_tv));
        row(campuses, R.id.list_item_friend_pop_tv, "学府街校区").findViewById(R.id.list_item_friend_pop_layout).performClick();
        // After sure the class list reloads filtered to the chosen campus, which leaves a single
        // class.
        menu.findViewById(R.id.sure).performClick();
        waitFor("the campus's classes", () -> titles(classes, R.id.title_tv).equals(Arrays.asList("三年级自然拼读班")));

        // priceTv is the row's move action; the activity finishes only once the server accepts the
        // move.
        row(classes, R.id.title_tv, "三年级自然拼读班").findViewById(R.id.priceTv).performClick();
        waitFor("the move", move::isFinishing);
        assertEquals("调课成功", toast());
        JsonObject moved = server.store().find("tiaoke", "kechengbiaoid", "105");
        // The stored move has newbanjiid 2, so 三年级自然拼读班 is class 2.
        assertEquals("2", Store.s(moved, "newbanjiid"));

        waitFor("the log", () -> rows(log).size() == 2);
        View entry = rows(log).get(0); // the newer move of the same minute first
        assertEquals("第5课 Shopping", text(entry, R.id.name));
        // The date shown is the time of class 2's lesson row 205, not the moment the move was
        // made.
        assertEquals(Store.s(server.store().find("lesson", "id", "205"), "time"), text(entry, R.id.riqi));
        assertEquals("三年级自然拼读班", text(entry, R.id.title_tv));
        entry.findViewById(R.id.ll).performClick();
        // Clicking an entry opens KechengDetailActivity with id "2", the entry's newbanjiid.
        assertEquals("2", next(timetable, KechengDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void rescheduleLogPullUpAddsTheNextPage() {
        // Eleven log rows, one more than a first page of ten, with minutes 10:10 to 10:20 so that
        // no two share a time.
        for (int i = 0; i < 11; i++) {
            server.store().insert("tiaoke", Store.obj("uid", "1", "kechengbiaoid", "106", "oldbanjiid", "1",
                    "newbanjiid", "2", "time", "2026-12-01 10:" + (10 + i)));
        }
        KechengbiaoActivity timetable = start(KechengbiaoActivity.class, new Intent().putExtra("type", "1"));
        click(timetable, R.id.tiaokejilu);
        PullToRefreshListView pull = timetable.findViewById(R.id.listView);
        waitFor("the log's first page", () -> rows(pull.getRefreshableView()).size() == 10);
        // pullUp must bring exactly the eleventh row, confirming the page size of ten.
        pullUp(pull);
        assertEquals(11, rows(pull.getRefreshableView()).size());
    }

    @Test
    public void classListPullUpAddsTheNextPageAndMovingALessonTwiceIsRefused() {
        comingInAWeek("5");
        for (int i = 2; i <= 10; i++) { // nine more classes teaching lesson 5: eleven, two pages
            // For i = 4 the copy of class 3 becomes id "34" named 初二英语冲刺班4, and the copy of lesson
            // 305 becomes id "3405" with banjiid "34".
            JsonObject banji = Store.copy(server.store().find("banji", "id", "3"));
            banji.addProperty("id", "3" + i);
            banji.addProperty("banjiname", "初二英语冲刺班" + i);
            server.store().insert("banji", banji);
            JsonObject lesson = Store.copy(server.store().find("lesson", "id", "305"));
            lesson.addProperty("id", "3" + i + "05");
            lesson.addProperty("banjiid", "3" + i);
            server.store().insert("lesson", lesson);
        }
        // A move of timetable entry 105 is already on record, so moving it again must be refused
        // later.
        server.store().insert("tiaoke", Store.obj("uid", "1", "kechengbiaoid", "105", "oldbanjiid", "1",
                "newbanjiid", "3", "time", "2026-12-01 10:00"));
        // Started directly with the same id extra the lesson picker passes, skipping the picker.
        TiaoRubanjiActivity move = start(TiaoRubanjiActivity.class, new Intent().putExtra("id", "105"));
        PullToRefreshListView pull = move.findViewById(R.id.listView);
        ListView classes = pull.getRefreshableView();
        // Eleven classes now teach lesson 5, so only the first ten show until a pull-up.
        waitFor("classes teaching the lesson", () -> titles(classes, R.id.title_tv).size() == 10);

        pullUp(pull); // the second page
        assertEquals(Arrays.asList("三年级自然拼读班", "初二英语冲刺班", "初二英语冲刺班2", "初二英语冲刺班3", "初二英语冲刺班4",
                "初二英语冲刺班5", "初二英语冲刺班6", "初二英语冲刺班7", "初二英语冲刺班8", "初二英语冲刺班9", "初二英语冲刺班10"),
                titles(classes, R.id.title_tv));
        pullUp(pull); // past the last page: nothing more
        assertEquals(11, rows(classes).size());

        // The refusal keeps the activity open and leaves tiaoke with just the single seeded row
        // for 105.
        row(classes, R.id.title_tv, "三年级自然拼读班").findViewById(R.id.priceTv).performClick();
        waitFor("the refusal", () -> "该课次已调过课".equals(toast()));
        assertFalse(move.isFinishing());
        assertEquals(1, server.store().where("tiaoke", "kechengbiaoid", "105").size());
    }

    @Test
    public void attendanceShowsRateCountsAndEachLesson() {
        KaoqinActivity kaoqin = start(KaoqinActivity.class);
        assertEquals("考勤详情", text(kaoqin, R.id.tv_title));
        ListView list = ((PullToRefreshListView) kaoqin.findViewById(R.id.listView)).getRefreshableView();
        // The six rows are loaded from the server; the header figures are read only after they
        // arrive.
        waitFor("attendance", () -> rows(list).size() == 6);
        assertEquals("张小明", text(kaoqin, R.id.name));
        // The rate and the three counts summarize the same six lessons checked below: one each of
        // 正常, 迟到, 请假 and 缺课, and two 暂无.
        assertEquals("50%", text(kaoqin, R.id.chuqinlv));
        assertEquals("1", text(kaoqin, R.id.chidao));
        assertEquals("1", text(kaoqin, R.id.qingjia));
        assertEquals("1", text(kaoqin, R.id.queke));
        List<String> states = new ArrayList<>();
        for (View row : rows(list)) {
            states.add(text(row, R.id.type));
        }
        assertEquals(Arrays.asList("正常", "迟到", "请假", "缺课", "暂无", "暂无"), states);
        assertEquals("2026-09-05 09:00", text(rows(list).get(0), R.id.time));
    }

    @Test
    public void handoutsPageByPageAndOneWithItsImagesAndComments() {
        JiangyiActivity handouts = start(JiangyiActivity.class);
        PullToRefreshListView pull = handouts.findViewById(R.id.listView);
        ListView list = pull.getRefreshableView();
        waitFor("the first page", () -> rows(list).size() == 10);
        assertEquals("第12讲 一般过去时", text(rows(list).get(0), R.id.content));

        // These are the same steps as pullUp, written out inline: select the last row, idle the
        // looper so the selection is laid out, then report an idle scroll, which is the event the
        // list reacts to by asking for the next page.
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper();
        pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor("the second page", () -> rows(list).size() == 12);
        assertEquals("第1讲 讲义", text(rows(list).get(11), R.id.content));
        View loading = pull.getChildAt(pull.getChildCount() - 1); // the pull-up footer
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper();
        pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The footer shows while the third page is fetched and hides once the empty answer
        // arrives, leaving all twelve rows unchanged.
        assertEquals(View.VISIBLE, loading.getVisibility());
        waitFor("past the last page", () -> loading.getVisibility() == View.GONE);
        assertEquals(12, rows(list).size());

        row(list, R.id.content, "第12讲 一般过去时").findViewById(R.id.ll).performClick();
        JiangyiDetailActivity detail = next(handouts, JiangyiDetailActivity.class);
        RecyclerView rv = detail.findViewById(R.id.rv_content);
        waitFor("the handout", () -> "第12讲 一般过去时".equals(text(detail, R.id.name)));
        assertEquals("一般过去时表示过去发生的动作，动词用过去式。", text(detail, R.id.content));
        // Item 0 of the adapter is the handout itself, so an item count of two means exactly one
        // comment.
        waitFor("its comment", () -> rv.getAdapter().getItemCount() == 2);
        View comment = commentRow(rv, 1);
        assertEquals("张小明", text(comment, R.id.name));
        assertEquals("老师讲得很清楚！", text(comment, R.id.content));

        AbsListView images = detail.findViewById(R.id.gridview);
        assertEquals(2, rows(images).size());
        // Tapping the second image opens LookActivity at position 1, carrying both image URLs in
        // grid order.
        rows(images).get(1).findViewById(R.id.iamge).performClick();
        LookActivity look = next(detail, LookActivity.class);
        assertEquals(1, look.getIntent().getIntExtra("pos", -1));
        assertEquals(Arrays.asList(server.store().url("/yingyuapp/userfiles/home/tupian.png"),
                server.store().url("/yingyuapp/userfiles/ceping/apple.png")), look.getIntent().getSerializableExtra("images"));
    }

    @Test
    public void commentOnHandoutRefusedEmptyThenShownFirst() {
        // Handout 12 is the one that already has the seeded comment by 张小明.
        JiangyiDetailActivity detail = start(JiangyiDetailActivity.class, new Intent().putExtra("id", "12"));
        RecyclerView rv = detail.findViewById(R.id.rv_content);
        waitFor("the comment", () -> rv.getAdapter().getItemCount() == 2);

        click(detail, R.id.pinlun_ed);
        HuifuActivity1 write = next(detail, HuifuActivity1.class);
        assertEquals("12", write.getIntent().getStringExtra("id"));
        // An empty comment is refused and nothing is stored: the user's jiangyiPinglun rows stay
        // at the single seeded one.
        click(write, R.id.sure);
        assertEquals("请填写内容", toast());
        assertEquals(1, server.store().where("jiangyiPinglun", "uid", "1").size());

        ((EditText) write.findViewById(R.id.content)).setText("过去式的不规则变化怎么记？");
        click(write, R.id.sure);
        waitFor("the comment sent", write::isFinishing);
        assertEquals("评论成功", toast());
        waitFor("the new comment", () -> rv.getAdapter().getItemCount() == 3);
        // The new comment appears at index 1, above the older seeded comment, so comments are
        // listed newest first.
        assertEquals("过去式的不规则变化怎么记？", text(commentRow(rv, 1), R.id.content));
        assertEquals("老师讲得很清楚！", text(commentRow(rv, 2), R.id.content));

        click(detail, R.id.pinlun_ed); // a second one within the same minute is shown above the first
        HuifuActivity1 again = next(detail, HuifuActivity1.class);
        ((EditText) again.findViewById(R.id.content)).setText("那 went 呢？");
        click(again, R.id.sure);
        waitFor("the second comment", () -> rv.getAdapter().getItemCount() == 4);
        assertEquals("那 went 呢？", text(commentRow(rv, 1), R.id.content));
        assertEquals("过去式的不规则变化怎么记？", text(commentRow(rv, 2), R.id.content));
    }

    @Test
    public void textbookVideoWatchedUnlocksTheNext() {
        // A bare FragmentActivity hosts the fragment, and commitNow makes the fragment's view
        // exist right away.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZaixainjiaocaiFragment page = ZaixainjiaocaiFragment.getInstance("1"); // the 新概念英语 tab of ViewPagerFragment
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The fragment is made visible by hand, as the pager would do, before the videos are
        // awaited.
        page.setUserVisibleHint(true);
        RecyclerView videos = page.getView().findViewById(R.id.mRecyclerView);
        waitFor("the videos", () -> videos.getChildCount() == 3);
        assertEquals("Lesson 2 Is this your handbag?", text(videos.getChildAt(1), R.id.content));

        // The second video stays locked until the first has been watched, so this click only
        // toasts and starts nothing.
        videos.getChildAt(1).findViewById(R.id.ll).performClick();
        assertEquals("尚未解锁，请观看上一个视频！", toast());
        assertNull(shadowOf(host).getNextStartedActivity());

        videos.getChildAt(0).findViewById(R.id.ll).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("id"));
        assertEquals("2", intent.getStringExtra("xid"));
        assertEquals("1", intent.getStringExtra("typeid"));
        String url = server.store().url("/yingyuapp/userfiles/jiaocai/shipin.mp4");
        // ShadowMediaPlayer has to know a data source before the player can prepare it; here the
        // media lasts 1000 ms and has no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        PlayVideoActivity player = start(PlayVideoActivity.class, intent);
        // The title comes from the server, so it is awaited before the player's URL and dialog are
        // checked.
        waitFor("the video", () -> "Lesson 1 Excuse me!".equals(text(player, R.id.tv_title)));
        JzvdStd video = player.findViewById(R.id.videoplayer);
        assertEquals(url, video.jzDataSource.getCurrentUrl());
        AlertDialog notWifi = (AlertDialog) ShadowDialog.getLatestDialog(); // not on Wi-Fi: play anyway
        notWifi.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The player is preparing only after the positive button is pressed and the main looper
        // has run.
        assertEquals(Jzvd.STATE_PREPARING, video.state);

        video.onAutoCompletion(); // the player's end-of-video callback
        // The unlock needs a server round trip, so the click is retried inside waitFor until it
        // starts an activity, consuming each started intent as it checks.
        waitFor("the next video unlocked", () -> {
            videos.getChildAt(1).findViewById(R.id.ll).performClick();
            return shadowOf(host).getNextStartedActivity() != null;
        });
        // Exactly one jiaocaiUnlock row for video 2 shows that the unlock was recorded once.
        assertEquals(1, server.store().where("jiaocaiUnlock", "jiaocaiid", "2").size());
        // Releases the videos Jzvd still holds so they do not outlive the test.
        Jzvd.releaseAllVideos();
    }

    // ---- helpers ----

    /** The seeded lesson kechengid of every class moved to a week from now (to come, whenever the test runs). */
    private static void comingInAWeek(String kechengid) {
        // 7 * 86400000 ms is seven days; the result is formatted to the minute, like the stored
        // lesson times.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 7 * 86400000L));
        // The rows returned by where are changed with addProperty instead of being reinserted;
        // lesson is in WRITTEN, so the change is undone after the test.
        for (JsonObject lesson : server.store().where("lesson", "kechengid", kechengid)) {
            lesson.addProperty("time", time);
        }
    }

    /** Scrolls the list to its end, which loads the next page, and waits for the answer. */
    private static void pullUp(PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        // The last child of the PullToRefreshListView serves as the pull-up footer; its change
        // from VISIBLE to GONE marks the answer.
        View loading = pull.getChildAt(pull.getChildCount() - 1);
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper();
        pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Checking VISIBLE first proves the scroll really started a load, so the wait for GONE
        // cannot pass on a footer that never showed.
        assertEquals(View.VISIBLE, loading.getVisibility());
        waitFor("the pull-up answered", () -> loading.getVisibility() == View.GONE);
    }

    /** The side menu PopupWindow's content, the last window the app added. */
    private static View popup() {
        // The shadow of the window manager records every view added as a window, and the side menu
        // is the last one added.
        WindowManagerImpl wm = (WindowManagerImpl) RuntimeEnvironment.getApplication().getSystemService("window");
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        assertFalse("no popup shown", views.isEmpty());
        View menu = views.get(views.size() - 1);
        // Fails early if the last window is not the district menu.
        assertNotNull(menu.findViewById(R.id.quyu_listview));
        return menu;
    }

    /** The rows of a list or grid (list headers left out) as its adapter makes them. */
    private static List<View> rows(AbsListView list) {
        Adapter adapter = list.getAdapter();
        // A grid has neither headers nor footers, so the loop covers its whole adapter. For an
        // adapter of 12 with 1 header and 1 footer, the loop takes indices 1 to 10.
        int headers = adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getHeadersCount() : 0;
        int footers = list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0;
        List<View> rows = new ArrayList<>();
        for (int i = headers; i < adapter.getCount() - footers; i++) {
            // Each call builds a fresh view with no recycled one, including rows off screen, so
            // rows must be fetched again after the data changes.
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    private static List<String> titles(AbsListView list, int titleId) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(list)) {
            titles.add(text(row, titleId));
        }
        return titles;
    }

    /**
     * Returns the first row whose text equals title, and fails listing every title present.
     */
    private static View row(AbsListView list, int titleId, String title) {
        for (View row : rows(list)) {
            if (text(row, titleId).equals(title)) {
                return row;
            }
        }
        throw new AssertionError("no row " + title + " in " + titles(list, titleId));
    }

    /** Comment row i of the handout (row 0 is the handout itself), bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View commentRow(RecyclerView rv, int i) {
        // Creates and binds a holder for position i the way RecyclerView would, so the row can be
        // read whether or not it is laid out.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(rv, adapter.getItemViewType(i));
        adapter.onBindViewHolder(holder, i);
        return holder.itemView;
    }

    private static int color(int id) {
        // Resources.getColor(int) without a theme, compared against TextView.getCurrentTextColor.
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Throws ClassCastException if the id is not a TextView in that view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
