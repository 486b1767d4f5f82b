/*
 * Robolectric screen tests of key practice: the set list ZhongdianlianxiActivity and the practice
 * screen ZhongdianLianxiTixingActivity, which steps through a set's questions, sends each answer
 * to the stub server and shows its grading. A test finds the user's copy of a set with
 * xueshengzhongdianid(), which lists the sets first when that copy does not exist yet, then opens
 * the practice by that id and answers it with taps. The answers sent and the wrong-answer entries
 * written are then read back from the server's store. The RecyclerView tap helpers let the screen
 * lay out first, because they hit rows by their on-screen position.
 */
package com.dorrivik.englishlearn.activity.banji.zhongdianlianxi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.ScreenTest;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;
import com.dorrivik.stubserver.Store;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Key practice (重点练习) of class 1 for the seeded user "1", as the Class tab opens it: the sets, then one set's
 * questions answered and graded by the server. Set "Unit 1" holds six questions (choice, figure choice, fill-in,
 * picture by ear, matching, sorting), set "Unit 2" none.
 */
public class ZhongdianTest extends ScreenTest {

    /**
     * Names of the two seeded sets of class 1; the tests find the sets by these names.
     */
    private static final String UNIT1 = "Unit 1 单词与句型";
    private static final String UNIT2 = "Unit 2 复习";

    @Before
    public void loggedInClass1() {
        PreferenceManager.getInstance().setUid("1");
        PreferenceManager.getInstance().setBanjiId("1");
    }

    @Test
    public void setsShowTheirQuestionCountsAndOpenThePractice() {
        ZhongdianlianxiActivity sets = start(ZhongdianlianxiActivity.class);
        ListView list = ((PullToRefreshListView) sets.findViewById(R.id.listView)).getRefreshableView();
        waitFor("the sets of class 1", () -> texts(list, R.id.content).equals(Arrays.asList(UNIT1, UNIT2)));
        assertEquals("重点练习", text(sets, R.id.tv_title));
        // Each row shows its set's question count: six questions for Unit 1, none for Unit 2.
        assertEquals(Arrays.asList("共6题", "共0题"), texts(list, R.id.count));

        rows(list).get(0).findViewById(R.id.ll).performClick();
        ZhongdianLianxiTixingActivity practice = next(sets, ZhongdianLianxiTixingActivity.class);
        assertEquals(xueshengzhongdianid(UNIT1), practice.getIntent().getStringExtra("id"));
        waitFor("the questions", () -> "/6".equals(text(practice, R.id.zong)));

        // With no user id, the set list refuses to load and asks the user to log in.
        PreferenceManager.getInstance().setUid("");
        start(ZhongdianlianxiActivity.class);
        waitFor("logged out", () -> "请先登录".equals(toast()));
    }

    @Test
    public void practiseSetGradedByServerQuestionByQuestion() {
        // The question audio is registered with ShadowMediaPlayer (1000 ms long, no preparation
        // delay), so playing it on the screen can succeed.
        String audio = server.baseUrl() + "yingyuapp/userfiles/ceping/hello.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(1000, 0));
        String id = xueshengzhongdianid(UNIT1);
        // Clears earlier answers of this set, so the check at the end sees only the six answers of
        // this run.
        server.store().table("zhongdianDaan").removeAll(server.store().where("zhongdianDaan", "xueshengzhongdianid", id));
        ZhongdianLianxiTixingActivity p = open(id);
        waitFor("the questions", () -> "/6".equals(text(p, R.id.zong)));

        // 1 choice: nothing chosen, then a wrong word
        assertEquals("1", text(p, R.id.yiwancheng));
        // Submitting with nothing chosen only raises a toast, which submit() returns.
        assertEquals("请选择答案", submit(p));
        tapRow(p, R.id.rv_tuwen, "banana");
        submitAndWait(p, R.id.cuowu);
        assertFalse(shown(p, R.id.zhengque));
        assertEquals("apple", text(p, R.id.zhengquedaan));
        assertEquals("图中是苹果，apple。", text(p, R.id.jiangjie));
        assertTrue(shown(p, R.id.shipin_rl));
        assertFalse(shown(p, R.id.sure1));
        click(p, R.id.sure);

        // 2 figure choice: the question area gives way to the pictures
        assertEquals("2", text(p, R.id.yiwancheng));
        // For a figure question the question area a is hidden, and its text moves to tv_figure.
        assertFalse(shown(p, R.id.a));
        assertEquals("哪一张是小猫？", text(p, R.id.tv_figure));
        // Index 1 is the second picture, the cat, which is the right one.
        tapRow(p, R.id.rv_figure, 1);
        submitAndWait(p, R.id.rl_figure);
        assertEquals("恭喜您！答对了~", text(p, R.id.tv_zhengque));
        // A figure question shows its grading in rl_figure, not in the result panel yipingjia_ll.
        assertFalse(shown(p, R.id.yipingjia_ll));
        click(p, R.id.sure);

        // 3 fill-in "_a_": the question area is back; half filled, then filled
        assertTrue(shown(p, R.id.a) && shown(p, R.id.content));
        assertFalse(shown(p, R.id.rl_figure));
        assertEquals("请选择答案", submit(p));
        tapRow(p, R.id.rv_xuanci1, "c");
        // The word "_a_" has two blanks: with one letter placed, the toast asks for the rest.
        assertEquals("请填写完整", submit(p));
        tapRow(p, R.id.rv_xuanci1, "t");
        submitAndWait(p, R.id.zhengque);
        assertEquals("cat", text(p, R.id.zhengquedaan));
        click(p, R.id.sure);

        // 4 picture by ear: the right picture comes back as a picture
        GridView pictures = p.findViewById(R.id.gridview);
        // The grid has children only after a layout pass; the second picture is the right one.
        layout();
        pictures.getChildAt(1).findViewById(R.id.iamge).performClick();
        submitAndWait(p, R.id.zhengque);
        assertTrue(shown(p, R.id.zhengqueGridview));
        click(p, R.id.sure);

        // 5 matching dog, apple, cat: none paired, one paired, all paired
        assertEquals("请选择答案", submit(p));
        tapTag(p, R.id.id_flowlayout, "dog");
        // Matching with only one word placed is incomplete; all three make the answer.
        assertEquals("请填写完整", submit(p));
        tapTag(p, R.id.id_flowlayout, "apple");
        tapTag(p, R.id.id_flowlayout, "cat");
        submitAndWait(p, R.id.zhengque);
        // The correct answer comes back with a leading space before the first word.
        assertEquals(" dog apple cat", text(p, R.id.zhengquedaan));
        click(p, R.id.sure);

        // 6 sorting, the last one: "下一题" closes the practice
        for (String w : new String[]{"I", "go", "to", "school"}) {
            tapTag(p, R.id.id_flowlayout, w);
        }
        submitAndWait(p, R.id.zhengque);
        assertEquals("I go to school", text(p, R.id.zhengquedaan));
        click(p, R.id.sure);
        // On the last question "下一题" closes the practice instead of moving on.
        assertTrue(p.isFinishing());

        // Each answer sent is recorded as "question id, type, answer". Type 2 marks the wrong one,
        // picture answers carry absolute URLs, and the matching answer went out empty.
        List<String> sent = new ArrayList<>();
        for (JsonObject d : server.store().where("zhongdianDaan", "xueshengzhongdianid", id)) {
            sent.add(Store.s(d, "tiid") + " " + Store.s(d, "type") + " " + Store.s(d, "daan"));
        }
        String images = server.baseUrl() + "yingyuapp/userfiles/ceping/";
        assertEquals(Arrays.asList("201 2 banana", "202 1 " + images + "cat.png", "203 1 cat",
                "204 1 " + images + "boy.png", "205 1 ", "206 1 I go to school "), sent);
        // The newest row of the wrong-answer book is the one just added for question 201: the
        // answer given, then a name built from 重点练习, the set, the question number and its kind.
        List<JsonObject> book = server.store().table("cuoti"); // the wrong answer joins the wrong-answer book
        JsonObject entry = book.get(book.size() - 1);
        assertEquals("201 banana 重点练习 Unit 1 单词与句型 第1题 看图选词", Store.s(entry.getAsJsonObject("question"), "id") + " "
                + Store.s(entry, "useranswer") + " " + Store.s(entry, "name"));
    }

    @Test
    public void aFigureChoiceWithMorePicturesThanTheOneBeforeTakesItsLastPicture() {
        // a set of no listed class: two figure choices, the later one with a third picture
        JsonObject mine = server.store().insert("xueshengZhongdian", Store.obj("uid", "1", "zhongdianid", "9"));
        server.store().insert("zhongdian", Store.obj("id", "9", "banjiid", "9", "name", "Unit 9"));
        String pictures = "'/yingyuapp/userfiles/ceping/dog.png', '/yingyuapp/userfiles/ceping/cat.png'";
        for (String ti : new String[]{
                "{id: '901', type: '19', choose: [" + pictures + "], answer: '/yingyuapp/userfiles/ceping/cat.png'}",
                "{id: '902', type: '19', choose: [" + pictures + ", '/yingyuapp/userfiles/ceping/apple.png'],"
                        + " answer: '/yingyuapp/userfiles/ceping/apple.png'}"}) {
            // Gson turns the single-quoted JSON text into rows; every question is then tied to set
            // 9.
            JsonObject row = new Gson().fromJson(ti, JsonObject.class);
            row.addProperty("zhongdianid", "9");
            server.store().insert("zhongdianTi", row);
        }
        ZhongdianLianxiTixingActivity p = open(Store.s(mine, "id"));
        waitFor("the questions", () -> "/2".equals(text(p, R.id.zong)));
        // Index 1 is cat.png, the right answer of the first question.
        tapRow(p, R.id.rv_figure, 1);
        submitAndWait(p, R.id.rl_figure);
        click(p, R.id.sure);

        // Index 2 exists only in the second question's three pictures; a right grading shows the
        // answer was its apple.png.
        tapRow(p, R.id.rv_figure, 2);
        submitAndWait(p, R.id.rl_figure);
        assertEquals("恭喜您！答对了~", text(p, R.id.tv_zhengque));
    }

    @Test
    public void emptySetSaysSo() {
        // Unit 2 has no questions, so the screen shows a toast saying the question data is empty.
        open(xueshengzhongdianid(UNIT2));
        waitFor("the answer", () -> "题型数据为空".equals(toast()));
    }

    @Test
    public void leavingThePracticeAsksFirst() {
        ZhongdianLianxiTixingActivity p = open(xueshengzhongdianid(UNIT1));
        waitFor("the questions", () -> "/6".equals(text(p, R.id.zong)));

        // The back button asks first; cancel closes the dialog and keeps the practice open.
        click(p, R.id.back);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("你要退出重点练习吗", ((TextView) ask.findViewById(R.id.dialog_content_tv)).getText().toString());
        ask.findViewById(R.id.dialog_btn_cancel).performClick();
        assertFalse(ask.isShowing());
        assertFalse(p.isFinishing());

        // The hardware back key shows the same dialog again; OK then closes the practice.
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.dialog_btn_ok).performClick();
        assertTrue(p.isFinishing());
    }

    // ---- helpers ----

    /** The user's set as the list hands it out (listing it first makes it the user's). */
    private static String xueshengzhongdianid(String name) {
        // Looks for user 1's copy of the named set. If there is none, it opens the set list, whose
        // loading creates the copy, and then looks again.
        JsonObject set = server.store().find("zhongdian", "name", name);
        for (JsonObject x : server.store().where("xueshengZhongdian", "uid", "1")) {
            if (Store.s(x, "zhongdianid").equals(Store.s(set, "id"))) {
                return Store.s(x, "id");
            }
        }
        ZhongdianlianxiActivity sets = start(ZhongdianlianxiActivity.class);
        ListView list = ((PullToRefreshListView) sets.findViewById(R.id.listView)).getRefreshableView();
        waitFor("the sets", () -> !rows(list).isEmpty());
        return xueshengzhongdianid(name);
    }

    /** The practice as the set list opens it. */
    private static ZhongdianLianxiTixingActivity open(String id) {
        return start(ZhongdianLianxiTixingActivity.class, new Intent().putExtra("id", id));
    }

    /** Taps 提交 and returns the toast it gave. */
    private static String submit(Activity p) {
        // Clears earlier toasts, so the one returned belongs to this tap.
        ShadowToast.reset();
        click(p, R.id.sure1);
        return toast();
    }

    /** Taps 提交 and waits for the server's grading to show the view. */
    private static void submitAndWait(Activity p, int id) {
        click(p, R.id.sure1);
        waitFor("the grading", () -> shown(p, id));
        // Every grading also shows the "sure" (下一题) button.
        assertTrue(shown(p, R.id.sure));
    }

    private static boolean shown(Activity activity, int id) {
        // isShown() is true only when the view and all of its parents are visible, so a hidden
        // parent counts as not shown.
        return activity.findViewById(id).isShown();
    }

    /** Lets the screen lay out (frames run on the main looper's clock). */
    private static void layout() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** Taps the RecyclerView row showing the text, as a finger would. */
    private static void tapRow(Activity activity, int id, String text) {
        // Lays out first, so the rows exist, then taps the first row whose text matches; an
        // unknown text fails the test with the list's resource name.
        layout();
        RecyclerView rv = activity.findViewById(id);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text.equals(((TextView) rv.getChildAt(i)).getText().toString())) {
                tapRow(activity, id, i);
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\" in " + activity.getResources().getResourceEntryName(id));
    }

    /**
     * Taps the row at this position. It needs a laid-out child there, so an index past the rows on
     * screen fails.
     */
    private static void tapRow(Activity activity, int id, int index) {
        layout();
        RecyclerView rv = activity.findViewById(id);
        View child = rv.getChildAt(index);
        // The centre of the row in the RecyclerView's coordinates. A down and an up 10 ms apart
        // there make a single tap, and the long idle that follows keeps a second tap from counting
        // as a double tap.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        // a finger's pause: a second tap sooner would be a double tap
        ShadowLooper.idleMainLooper(ViewConfiguration.getDoubleTapTimeout() + 50, TimeUnit.MILLISECONDS);
    }

    /** Taps the tag showing the text. */
    private static void tapTag(Activity activity, int id, String tag) {
        // Each tag is a group whose first child holds its text; the click goes to the group.
        ViewGroup flow = activity.findViewById(id);
        for (int i = 0; i < flow.getChildCount(); i++) {
            View child = flow.getChildAt(i);
            TextView tv = (TextView) ((ViewGroup) child).getChildAt(0);
            if (tag.equals(tv.getText().toString())) {
                child.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no tag \"" + tag + "\" in " + activity.getResources().getResourceEntryName(id));
    }

    /** The rows of a list (headers and footers left out) as the adapter makes them. */
    private static List<View> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        // Skips the list's header and footer rows: with one header, two sets and one footer, the
        // count is 4 and i runs from 1 to 2.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    /**
     * Reads the text view with this id from every row that rows() returns, in list order.
     */
    private static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
