/*
 * Robolectric tests for class 1's challenge levels: the level map, a full level with every
 * question type, the result dialog, the reward screen, and the ranking with its search. The tables
 * the tests write are deep-copied in setUp and put back in teardown. The level screen is driven
 * question by question: each answer is given by tapping RecyclerView rows with real touch events
 * or by clicking flow-layout tags, then submitted, and the test waits for the progress counter.
 * Grid and RecyclerView children exist only after layout, so the helpers advance the main looper's
 * clock before reading or tapping them. Checks are made on what the screens show and on the rows
 * the server wrote.
 */
package com.dorrivik.englishlearn.activity.banji.chuangguan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.ScreenTest;
import com.dorrivik.englishlearn.activity.home.QuanbukechengActivity;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;
import com.dorrivik.stubserver.Store;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Challenge levels of class 1 for the seeded user "1": the level map (levels 1, 3, 4 published, 2 a draft, so the map
 * shows three cells), a level with one question of each type 1-16 (pass mark 15), a one-question stage-end level
 * (reward 20 points) and the class ranking with its search (李华 2 levels / 50 points, 王芳 1 / 10, 张小明 0 / 30).
 */
public class ChuangguanTest extends ScreenTest {

    /**
     * Tables these tests write: level rows, answer rows, user scores and the ranking students.
     */
    private static final String[] WRITTEN = {"xueshengChuangguan", "chuangguanDati", "users", "cgStudents"};
    private final Map<String, List<JsonObject>> before = new HashMap<>();

    /** The tables these tests write are put back as found (rows copied: the cmds change rows in place). */
    @Before
    public void setUp() {
        for (String table : WRITTEN) {
            List<JsonObject> rows = new ArrayList<>();
            // Rows are copied because requests to the server change rows in place, for example
            // unlock setting "type".
            for (JsonObject row : server.store().table(table)) {
                rows.add(Store.copy(row));
            }
            before.put(table, rows);
        }
        PreferenceManager.getInstance().setUid("1");
        PreferenceManager.getInstance().setBanjiId("1");
        // Registers hello.mp3 as a 3000 ms clip, so the audio question can load it; the level
        // shows this length as "00:03".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.store().url("/yingyuapp/userfiles/ceping/hello.mp3")),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void restoreWrittenTables() {
        for (String table : WRITTEN) {
            // The store's lists are refilled rather than replaced; rows added to tables outside
            // WRITTEN are not removed.
            server.store().table(table).clear();
            server.store().table(table).addAll(before.get(table));
        }
    }

    @Test
    public void levelMapShowsPublishedLevelsRefusesLockedOneAndOpensTheFirst() {
        ChuangguanActivity map = openMap();
        assertEquals("闯关训练", text(map, R.id.tv_title));
        assertEquals("排行榜", text(map, R.id.tv_right_finish));
        // The cells show 1, 2 and 3 by position, not by level id: the draft level is left out, so
        // the published levels 1, 3 and 4 fill three cells.
        assertEquals(Arrays.asList("1", "2", "3"), cells(map));

        tapCell(map, 1);
        assertEquals("请完成上一关！", toast());
        // The second cell is locked until the first level is passed, so tapping it starts nothing.
        assertEquals(null, shadowOf(map).getNextStartedActivity());

        tapCell(map, 0);
        // Peeking leaves the intent in the queue, so openLevel can still take it with next.
        Intent intent = shadowOf(map).peekNextStartedActivity();
        // "id" carries the user's own level row id, not the level's chuangguanid.
        assertEquals(levelId("301"), intent.getStringExtra("id"));
        assertEquals("1", intent.getStringExtra("guanshu"));
        // "nextid" skips the draft level 302 and points at 303.
        assertEquals("the next level shown on the map, not the draft", levelId("303"), intent.getStringExtra("nextid"));
        XuanciActivity1 level = openLevel(map);
        assertEquals("第1关", text(level, R.id.guanshu));

        // The back key asks before leaving; cancelling closes the dialog and keeps the level open.
        level.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog leave = ShadowDialog.getLatestDialog();
        assertEquals("你要放弃闯关吗", text(leave, R.id.dialog_content_tv));
        leave.findViewById(R.id.dialog_btn_cancel).performClick();
        assertFalse(leave.isShowing());
        assertFalse(level.isFinishing());
        click(level, R.id.back);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        // The title-bar back button shows the same dialog, and confirming finishes the level.
        assertTrue(level.isFinishing());
    }

    @Test
    public void answeringEveryQuestionTypeSendsTheAnswerInItsFormatAndPasses() {
        ChuangguanActivity map = openMap();
        tapCell(map, 0);
        XuanciActivity1 level = openLevel(map);
        // "/16" is the total number of questions; the answered count is shown separately in
        // yiwancheng.
        assertEquals("/16", text(level, R.id.zong));

        click(level, R.id.sure);
        assertEquals("请选择答案", toast());
        // The first question is a picture question, so the audio area stays hidden until question
        // 2.
        assertEquals(View.VISIBLE, level.findViewById(R.id.tupian).getVisibility());
        assertEquals(View.GONE, level.findViewById(R.id.yingpin_ll).getVisibility());
        tapRow(level, R.id.rv_tuwen, "apple");
        submit(level, 2);
        assertEquals(View.VISIBLE, level.findViewById(R.id.yingpin_ll).getVisibility());
        // The 3000 ms clip registered in setUp is shown as 00:03.
        assertEquals("00:03", text(level, R.id.shijian));
        tapTag(level, R.id.id_flowlayout, "hello");
        submit(level, 3);
        fill(level, 4, "a");                      // c _ t
        fill(level, 5, "g");                      // d o _
        fill(level, 6, "e");                      // h _ llo
        fill(level, 7, "h");                      // _ i
        ((GridView) level.findViewById(R.id.gridview)).getChildAt(1).findViewById(R.id.iamge).performClick();
        // Question 7 is answered by tapping a picture; the answer sent is that picture's URL (tiid
        // 207 below).
        submit(level, 8);
        fill(level, 9, "boy");                    // I am a _
        fill(level, 10, "go");                    // _ to school
        fill(level, 11, "love");                  // I _ you
        fill(level, 12, "bye");                   // good _
        // Tapping an option puts its letter into the first empty blank.
        tapRow(level, R.id.rv_xuanci1, "o");      // b _ _ k
        click(level, R.id.sure);
        assertEquals("请填写完整", toast());
        // Submitting with a blank left empty is refused, and the letters placed so far stay put.
        assertEquals(Arrays.asList("b", "o", "", "k"), texts(level, R.id.rv_xuanci));
        tapRow(level, R.id.rv_xuanci, "o");       // a filled blank gives its letter back
        assertEquals(Arrays.asList("b", "", "", "k"), texts(level, R.id.rv_xuanci));
        // Tapping a filled blank empties it and returns its letter to the options, which become a,
        // o, o.
        assertEquals(Arrays.asList("a", "o", "o"), texts(level, R.id.rv_xuanci1));
        // Filling both middle blanks with "o" spells "book", the answer sent for 212.
        fill(level, 13, "o", "o");
        assertEquals("Tom has a red ball.", text(level, R.id.neirong));
        assertEquals("What colour is the ball?", text(level, R.id.wenti));
        tapTag(level, R.id.id_flowlayout, "red");
        submit(level, 14);
        assertEquals("What is it?", text(level, R.id.wenti));
        tapTag(level, R.id.id_flowlayout, "apple");
        submit(level, 15);
        click(level, R.id.sure);
        // The matching question refuses a submit when nothing is picked.
        assertEquals("请选择答案", toast());
        tapTag(level, R.id.id_flowlayout, "cat");  // the cat picture's word
        click(level, R.id.sure);
        // With one of the two pictures matched, the submit is still refused as incomplete.
        assertEquals("请填写完整", toast());
        tapTag(level, R.id.id_flowlayout, "dog");  // then the dog picture's
        submit(level, 16);
        // On the last question the submit button reads 完成.
        assertEquals("完成", text(level, R.id.sure));
        for (String word : new String[]{"I", "am", "a", "boy"}) {
            tapTag(level, R.id.id_flowlayout, word);
        }
        click(level, R.id.sure);
        Dialog result = resultDialog();

        Map<String, String> sent = new HashMap<>();
        // The answer rows for this attempt are keyed by the user's level row id; each one must
        // have been graded right.
        for (JsonObject row : server.store().where("chuangguanDati", "xueshengchuangguanid", levelId("301"))) {
            sent.put(Store.s(row, "tiid"), Store.s(row, "answer"));
            assertEquals("question " + Store.s(row, "tiid") + " graded right", "1", Store.s(row, "right"));
        }
        assertEquals("apple", sent.get("201"));
        assertEquals("hello", sent.get("202"));
        assertEquals("cat", sent.get("203"));
        assertEquals("hello", sent.get("205"));
        assertEquals(server.store().url("/yingyuapp/userfiles/ceping/cat.png"), sent.get("207"));
        // The words of question 8 are sent joined with no spaces.
        assertEquals("Iamaboy", sent.get("208"));
        assertEquals("book", sent.get("212"));
        assertEquals("red", sent.get("213"));
        // The matching question sends an empty answer, and its pairs go in lianxianList as
        // question and answer ids.
        assertEquals("", sent.get("215"));
        assertEquals("[{\"questionid\":\"q1\",\"answerid\":\"a2\"},{\"questionid\":\"q2\",\"answerid\":\"a1\"}]",
                server.store().find("chuangguanDati", "tiid", "215").get("lianxianList").toString());
        // The ordering question sends each word followed by a space, trailing space included.
        assertEquals("I am a boy ", sent.get("216"));

        assertEquals("恭喜你，闯关成功！", text(result, R.id.dialog_title));
        // 16 right out of 16 meets the pass mark of 15.
        assertEquals("共16题\n正确：16题\n错误: 0题", text(result, R.id.dialog_content_tv));
        assertEquals("闯关成功要求：至少正确15题", text(result, R.id.yaoqiu));
    }

    @Test
    public void passingOpensTheNextLevelAndTheRewardScreenPaysItsPoints() {
        // Opening level 303 for the user makes the second cell playable, while the third stays
        // locked.
        unlock("303");
        ChuangguanActivity map = openMap();
        tapCell(map, 2);
        assertEquals("请完成上一关！", toast());
        tapCell(map, 1);
        XuanciActivity1 level = openLevel(map);
        assertEquals("第3关", text(level, R.id.guanshu));
        assertEquals("a one-question level finishes on its first submit", "完成", text(level, R.id.sure));
        tapRow(level, R.id.rv_tuwen, "dog");
        click(level, R.id.sure);
        Dialog result = resultDialog();
        assertEquals("恭喜你，闯关成功！", text(result, R.id.dialog_title));
        // A pass shows 下一关 on the retry button and hides the course button.
        assertEquals("下一关", text(result, R.id.try_again));
        assertEquals(View.GONE, result.findViewById(R.id.elseKe).getVisibility());
        // The 20-point reward is added to the user's score, and a points history row of type 3
        // records the +20.
        assertEquals("20", Store.s(server.store().find("users", "id", "1"), "score"));
        List<JsonObject> history = server.store().where("jifen", "uid", "1"); // 明细 explains the balance
        JsonObject reward = history.get(history.size() - 1);
        assertEquals("3 +20", Store.s(reward, "type") + " " + Store.s(reward, "score"));

        result.findViewById(R.id.try_again).performClick();
        assertTrue(level.isFinishing());
        // The next-level button closes the level and opens the reward screen with the 20 points in
        // "num".
        JingxiActivity jingxi = next(level, JingxiActivity.class);
        assertEquals("20", jingxi.getIntent().getStringExtra("num"));
        click(jingxi, R.id.rl);
        assertEquals("恭喜你，得到了20积分奖励", toast());
        assertTrue(jingxi.isFinishing());

        // The map reloads asynchronously after the pass, so the third cell is tapped again until
        // it opens a level.
        waitFor("the map reloaded with level 4 open", () -> {
            tapCell(map, 2);
            return shadowOf(map).getNextStartedActivity() != null;
        });
    }

    @Test
    public void failingOffersTryAgainAndGoingToTheCourses() {
        // Level 304 is opened directly, so the third cell can be played.
        unlock("304");
        ChuangguanActivity map = openMap();
        tapCell(map, 2);
        XuanciActivity1 level = openLevel(map);
        tapRow(level, R.id.rv_tuwen, "park");
        click(level, R.id.sure);
        Dialog result = resultDialog();
        assertEquals("本次闯关失败，请继续努力！", text(result, R.id.dialog_title));
        assertEquals("共1题\n正确：0题\n错误: 1题", text(result, R.id.dialog_content_tv));
        List<JsonObject> book = server.store().table("cuoti"); // the wrong answer joins the wrong-answer book
        assertEquals("park", Store.s(book.get(book.size() - 1), "useranswer"));
        // A one-question level needs 1 right answer to pass.
        assertEquals("闯关成功要求：至少正确1题", text(result, R.id.yaoqiu));
        assertEquals("再试一次", text(result, R.id.try_again));
        result.findViewById(R.id.try_again).performClick();
        assertTrue(level.isFinishing());
        // 再试一次 only finishes the level and starts no other screen.
        assertEquals(null, shadowOf(level).getNextStartedActivity());

        tapCell(map, 2);
        XuanciActivity1 again = openLevel(map);
        tapRow(again, R.id.rv_tuwen, "park");
        click(again, R.id.sure);
        Dialog result2 = resultDialog();
        // On the second failure the dialog offers 去学习, which leads to the full course list.
        assertEquals("去学习", text(result2, R.id.elseKe));
        result2.findViewById(R.id.elseKe).performClick();
        assertTrue(again.isFinishing());
        next(again, QuanbukechengActivity.class);
        // Failed attempts pay no points, so the score stays "0".
        assertEquals("0", Store.s(server.store().find("users", "id", "1"), "score"));
    }

    @Test
    public void rankingByLevelsAndByPoints() {
        ChuangguanActivity map = openMap();
        click(map, R.id.tv_right_finish);
        PaihangbangActivity ranking = next(map, PaihangbangActivity.class);
        // The ranking starts by levels passed: 李华 2, 王芳 1, 张小明 0.
        waitFor("level ranking", () -> rows(ranking).size() == 3);
        assertEquals(Arrays.asList("01 李华 2", "02 王芳 1", "03 张小明 0"), rows(ranking));

        click(ranking, R.id.jifen);
        // Switching to points reloads the list, so the test waits for a points row before
        // comparing the whole order.
        waitFor("points ranking", () -> rows(ranking).contains("02 张小明 30"));
        assertEquals(Arrays.asList("01 李华 50", "02 张小明 30", "03 王芳 10"), rows(ranking));

        click(ranking, R.id.search);
        SearchActivity search = next(ranking, SearchActivity.class);
        // Search opened from the points ranking is titled as the points search.
        assertEquals("积分排行查询", text(search, R.id.tv_title));
    }

    @Test
    public void searchingTheRankingByName() {
        // Type "1" opens the search titled as the level ranking search.
        SearchActivity search = start(SearchActivity.class, new Intent().putExtra("type", "1"));
        assertEquals("闯关排行查询", text(search, R.id.tv_title));
        click(search, R.id.tvCancel);
        // The tvCancel button runs the search, and an empty name is refused.
        assertEquals("请输入姓名", toast());

        ((EditText) search.findViewById(R.id.etSearch)).setText("赵");
        click(search, R.id.tvCancel);
        // A name that matches no one shows a toast and leaves the list empty.
        waitFor("no match", () -> "没有查询到数据！".equals(toast()));
        assertTrue(rows(search).isEmpty());

        ((EditText) search.findViewById(R.id.etSearch)).setText("李");
        click(search, R.id.tvCancel);
        waitFor("match", () -> rows(search).size() == 1);
        // A partial name, 李, finds 李华 with his level count.
        assertEquals("01 李华 2", rows(search).get(0));
        click(search, R.id.clear);
        assertEquals("", text(search, R.id.etSearch));
    }

    // ---- helpers ----

    private static ChuangguanActivity openMap() {
        ChuangguanActivity map = start(ChuangguanActivity.class);
        // The map is ready only once all three cells are in the grid's adapter.
        waitFor("levels", () -> cells(map).size() == 3);
        return map;
    }

    /** The user's xueshengchuangguanid of a level (made when the map loads). */
    private static String levelId(String chuangguanid) {
        // The user's level rows exist only after the map, or unlock, has requested them.
        for (JsonObject row : server.store().where("xueshengChuangguan", "uid", "1")) {
            if (Store.s(row, "chuangguanid").equals(chuangguanid)) {
                return Store.s(row, "id");
            }
        }
        throw new AssertionError("no level row " + chuangguanid);
    }

    /** Opens a level for the user as passing the level before it would (the map made the rows). */
    private static void unlock(String chuangguanid) {
        // Sends the map's own list request straight to the server, so the user's level rows exist
        // before the map is opened.
        JsonObject req = new JsonObject();
        req.addProperty("cmd", "getUserChuangguanList");
        req.addProperty("uid", "1");
        req.addProperty("banjiid", "1");
        server.dispatch(req);
        // Setting "type" to "1" on the user's level row is what opens the level here.
        server.store().find("xueshengChuangguan", "id", levelId(chuangguanid)).addProperty("type", "1");
    }

    private static List<String> cells(ChuangguanActivity map) {
        GridView grid = map.findViewById(R.id.gridview);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each cell is built through the adapter, so it can be read before the grid is laid
            // out.
            out.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.content)).getText().toString());
        }
        return out;
    }

    private static void tapCell(ChuangguanActivity map, int position) {
        // getChildAt returns only children that have been laid out, so the frame is run first; the
        // click is then handled when the looper idles.
        layout();
        GridView grid = map.findViewById(R.id.gridview);
        grid.getChildAt(position).findViewById(R.id.content).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static XuanciActivity1 openLevel(Activity map) {
        XuanciActivity1 level = next(map, XuanciActivity1.class);
        // The total in "zong" is empty until the first question has loaded.
        waitFor("first question", () -> !text(level, R.id.zong).isEmpty());
        layout();
        return level;
    }

    /** Submits and waits for question n. */
    private static void submit(XuanciActivity1 level, int n) {
        click(level, R.id.sure);
        // yiwancheng shows the number of the current question, so n means question n is now
        // showing.
        waitFor("question " + n, () -> text(level, R.id.yiwancheng).equals("" + n));
        layout();
    }

    /** Fills the blanks with the options, in order, then submits and waits for question n. */
    private static void fill(XuanciActivity1 level, int n, String... options) {
        for (String option : options) {
            tapRow(level, R.id.rv_xuanci1, option);
        }
        submit(level, n);
    }

    private static Dialog resultDialog() {
        waitFor("result", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.yaoqiu) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Lets the screen lay out (frames run on the main looper's clock). */
    private static void layout() {
        // Advancing the main looper by 50 ms lets the frame callbacks that do layout run.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** Taps the RecyclerView row showing the text, as a finger would. */
    private static void tapRow(Activity activity, int id, String text) {
        RecyclerView rv = activity.findViewById(id);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (text.equals(((TextView) child).getText().toString())) {
                // The touch lands at the centre of the row: a child at left 0 and width 100 gets x
                // = 50. UP follows DOWN by 10 ms in the same place, which makes a tap.
                float x = child.getLeft() + child.getWidth() / 2f;
                float y = child.getTop() + child.getHeight() / 2f;
                long t = SystemClock.uptimeMillis();
                rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
                // After the tap the screen is laid out again, so the next read sees the updated
                // rows.
                layout();
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\" in " + activity.getResources().getResourceEntryName(id));
    }

    private static List<String> texts(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /** Taps the tag showing the text. */
    private static void tapTag(Activity activity, int id, String text) {
        ViewGroup flow = activity.findViewById(id);
        for (int i = 0; i < flow.getChildCount(); i++) {
            View child = flow.getChildAt(i);
            // Each tag is a container whose first child holds its text; the click goes to the
            // container.
            TextView tv = (TextView) ((ViewGroup) child).getChildAt(0);
            if (text.equals(tv.getText().toString())) {
                child.performClick();
                // Idling runs the work that the click posts.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no tag \"" + text + "\" in " + activity.getResources().getResourceEntryName(id));
    }

    /** The ranking rows as shown: "num name count". */
    private static List<String> rows(Activity activity) {
        PullToRefreshListView list = activity.findViewById(R.id.listView);
        ListView lv = list.getRefreshableView();
        ListAdapter adapter = lv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, lv);
            // Rows without a name view are skipped, so only ranking entries are read, in the form
            // "01 李华 2".
            if (row.findViewById(R.id.name) != null) {
                out.add(((TextView) row.findViewById(R.id.num)).getText() + " " + ((TextView) row.findViewById(R.id.name)).getText()
                        + " " + ((TextView) row.findViewById(R.id.count)).getText());
            }
        }
        return out;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
