/*
 * Robolectric screen tests of the wrong-answer book: its tab fragments hosted in a bare
 * FragmentActivity, the redo screen CuotiTixingActivity opened by entry id, and the two editors
 * that remove entries. Each test signs in through PreferenceManager, starts screens with the
 * ScreenTest helpers (start, waitFor, click, toast, next), drives them by taps and checks what
 * they show or what they left in the stub server's store. The list readers bind every adapter
 * position themselves, so they see rows that are not laid out. The tap helpers and rows() work on
 * laid-out children only, so the main looper must have run a frame before they are used.
 */
package com.dorrivik.englishlearn.activity.banji.cuotiji;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.ScreenTest;
import com.dorrivik.englishlearn.StartTest;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.lazy.CuotijiFragment;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;
import com.dorrivik.stubserver.Store;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wrong-answer book: the entry lists, reviewing and redoing an entry, removing entries. */
public class CuotijiTest extends ScreenTest {

    /**
     * Runs before every test: user "1" in class "1" is the owner of the seeded entries these tests
     * expect; the removal tests then switch the class to one of their own so that other tests'
     * data stays out of their lists.
     */
    @Before
    public void signedInWithClass() {
        PreferenceManager.getInstance().setUid("1");
        PreferenceManager.getInstance().setBanjiId("1");
    }

    // ---- browse the entries of each tab ----

    @Test
    public void eachTabListsItsEntriesPageByPageAndATapOpensTheEntry() {
        // Tab "1" holds the unmastered entries. Its first page loads 10 rows asynchronously, so
        // the count is polled until it appears.
        CuotijiFragment unmastered = tab("1");
        waitFor("tab 1, page 1", () -> names(unmastered).size() == 10);
        assertEquals("闯关 第3关 第4题 看图选词", names(unmastered).get(0));
        RecyclerView rv = unmastered.getView().findViewById(R.id.mRecyclerView);
        // The RecyclerView needs a layout pass before it has children and can scroll at all.
        layout();
        // The 10000 px scroll overshoots any list height, so it always reaches the bottom that
        // triggers the next page: 10 rows plus the 2 left over make 12.
        rv.scrollBy(0, 10000); // 滑到底部加载下一页
        waitFor("tab 1, page 2", () -> names(unmastered).size() == 12);
        assertEquals(Arrays.asList("作业 第一单元 第2题 补全单词", "闯关 第1关 第1题 看图选词"), names(unmastered).subList(10, 12));

        CuotijiFragment mastered = tab("2");
        waitFor("tab 2", () -> names(mastered).size() == 3);
        assertEquals(Arrays.asList("作业 第二单元 第3题 看图选词", "作业 第二单元 第2题 看图选词", "作业 第二单元 第1题 看图选词"),
                names(mastered));
        RecyclerView rv2 = mastered.getView().findViewById(R.id.mRecyclerView);
        layout();
        // The second laid-out row is the second-newest mastered entry (第二单元 第2题); its click opens
        // the redo screen with that entry's id, "114".
        rv2.getChildAt(1).findViewById(R.id.ll).performClick();
        Intent open = shadowOf(mastered.getActivity()).getNextStartedActivity();
        assertEquals(CuotiTixingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("114", open.getStringExtra("id"));
    }

    // ---- open an entry and redo it ----

    @Test
    public void redoingAnEntryRightShowsRightTheCorrectAndTheEarlierAnswerAndTheExplanation() {
        // open() returns only once the counter reads "/1", so the entry has loaded before anything
        // is checked.
        CuotiTixingActivity redo = open("101");
        assertEquals("错题集", text(redo, R.id.tv_title));
        assertEquals("/1", text(redo, R.id.zong));
        assertEquals(Arrays.asList("apple", "banana", "orange"), rows(redo, R.id.rv_tuwen));

        // Submitting with nothing chosen only raises a toast; the result panel yipingjia_ll stays
        // hidden.
        click(redo, R.id.sure1);
        assertEquals("请选择答案", toast());
        assertEquals(View.GONE, redo.findViewById(R.id.yipingjia_ll).getVisibility());

        // Choosing the right word shows the "right" marker. wodedaan still shows the answer stored
        // with the entry ("banana"), not the one just tapped.
        tapRow(redo, R.id.rv_tuwen, "apple");
        click(redo, R.id.sure1);
        assertEquals(View.VISIBLE, redo.findViewById(R.id.yipingjia_ll).getVisibility());
        assertEquals(View.VISIBLE, redo.findViewById(R.id.zhengque).getVisibility());
        assertEquals(View.GONE, redo.findViewById(R.id.cuowu).getVisibility());
        assertEquals("apple", text(redo, R.id.zhengquedaan));
        assertEquals("banana", text(redo, R.id.wodedaan));
        assertEquals("图片上是一个苹果，apple。", text(redo, R.id.jiangjie));
        // This entry has a video, so its row is visible; the fill-in entry below has none and
        // hides it.
        assertEquals(View.VISIBLE, redo.findViewById(R.id.shipin_rl).getVisibility());
        assertEquals(View.GONE, redo.findViewById(R.id.sure1).getVisibility());

        click(redo, R.id.shipin_rl);
        Intent video = shadowOf(redo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("video/*", video.getType());
        assertEquals(server.store().url("/yingyuapp/userfiles/cuoti/apple.mp4"), video.getData().toString());

        // After grading, the "sure" button closes the redo screen.
        click(redo, R.id.sure);
        assertTrue(redo.isFinishing());
    }

    @Test
    public void redoingAFillEntryWrongShowsWrongWithTheCorrectAndTheEarlierAnswer() {
        CuotiTixingActivity redo = open("102");
        // The word is shown one letter per row, and the missing letter is an empty row.
        assertEquals(Arrays.asList("c", "", "t"), rows(redo, R.id.rv_xuanci)); // 空格显示为空白

        // Tapping a letter in the lower list rv_xuanci1 fills the empty slot, so "o" turns c_t
        // into "cot", which is graded wrong against "cat".
        tapRow(redo, R.id.rv_xuanci1, "o");
        assertEquals(Arrays.asList("c", "o", "t"), rows(redo, R.id.rv_xuanci));
        click(redo, R.id.sure1);
        assertEquals(View.VISIBLE, redo.findViewById(R.id.cuowu).getVisibility());
        assertEquals(View.GONE, redo.findViewById(R.id.zhengque).getVisibility());
        assertEquals("cat", text(redo, R.id.zhengquedaan));
        assertEquals("cot", text(redo, R.id.wodedaan));
        assertEquals("猫：cat，中间的字母是 a。", text(redo, R.id.jiangjie));
        assertEquals(View.GONE, redo.findViewById(R.id.shipin_rl).getVisibility());
    }

    @Test
    public void anOrderAnswerIsRightInTheStoredOrderWhateverItsSpacesAndWrongInAnother() {
        CuotiTixingActivity redo = open("103");
        for (String w : new String[]{"I", "am", "a", "boy"}) {
            tapTag(redo, R.id.id_flowlayout, w);
        }
        click(redo, R.id.sure1);
        assertEquals(View.VISIBLE, redo.findViewById(R.id.zhengque).getVisibility());
        assertEquals("am I a boy ", text(redo, R.id.wodedaan));

        CuotiTixingActivity again = open("103");
        for (String w : new String[]{"am", "I", "a", "boy"}) {
            tapTag(again, R.id.id_flowlayout, w);
        }
        click(again, R.id.sure1);
        assertEquals(View.VISIBLE, again.findViewById(R.id.cuowu).getVisibility());
    }

    @Test
    public void anotherUsersEntryIsNotShown() {
        // Started directly, not with open(), because open() waits for "/1" and an entry of another
        // user never gets that far.
        CuotiTixingActivity redo = start(CuotiTixingActivity.class, new Intent().putExtra("id", "117"));
        waitFor("the refusal", () -> "获取题型失败".equals(toast()));
        // After the refusal the submit button stays visible and the counter stays empty.
        assertEquals(View.VISIBLE, redo.findViewById(R.id.sure1).getVisibility());
        assertEquals("", text(redo, R.id.zong));
    }

    // ---- remove entries in the editor ----

    @Test
    public void removingSelectedEntriesKeepsTheOthers() {
        // Three fresh entries in class 9, so that the lists and removals see only these rows.
        List<String> ids = entries("9", 3);
        // Set before tab() so that the fragment loads class 9.
        PreferenceManager.getInstance().setBanjiId("9");
        CuotijiFragment list = tab("1");
        waitFor("the tab", () -> names(list).size() == 3);
        CuotiBianjiActivity editor = openEditor("9");
        assertEquals("完成", text(editor, R.id.tv_right_finish));
        // The editor lists the newest entry first: 3, 2, 1.
        assertEquals(Arrays.asList("错题 3", "错题 2", "错题 1"), names(editor));

        tapSelect(editor, "错题 3");
        tapSelect(editor, "错题 1");
        // A second tap on a selected entry deselects it, so only 错题 3 and 错题 2 get removed.
        tapSelect(editor, "错题 1"); // 再点一次取消
        tapSelect(editor, "错题 2");
        click(editor, R.id.tv_right_finish);
        waitFor("the removal", editor::isFinishing);
        assertEquals("删除成功", toast());
        assertNull(server.store().find("cuoti", "id", ids.get(2)));
        assertNull(server.store().find("cuoti", "id", ids.get(1)));
        // The tab created before the editor opened reloads after the removal and keeps only 错题 1.
        waitFor("the tab reloaded", () -> names(list).equals(Collections.singletonList("错题 1")));

        // 已掌握 → 编辑: the editor of the mastered entries; removing one leaves the unmastered ones
        JsonObject row = Store.obj("uid", "1", "banjiid", "9", "type", "2", "name", "已掌握 1", "useranswer", "b");
        // A "type" of "2" puts this row among the mastered entries of tab 2.
        row.add("question", Store.obj("id", "q9m", "type", "1", "answer", "a"));
        String mastered = Store.s(server.store().insert("cuoti", row), "id");
        CuotijiActivity book = start(CuotijiActivity.class);
        waitFor("the 未掌握 tab", () -> StartTest.screenText(book.getWindow().getDecorView()).contains("错题 1"));
        ((ViewPager) book.findViewById(R.id.mSubViewPager)).setCurrentItem(1);
        waitFor("the 已掌握 tab", () -> StartTest.screenText(book.getWindow().getDecorView()).contains("已掌握 1"));
        click(book, R.id.tv_right_finish);
        CuotiBianjiActivity1 editor1 = next(book, CuotiBianjiActivity1.class);
        waitFor("the mastered entries", () -> names(editor1).equals(Collections.singletonList("已掌握 1")));
        tapSelect(editor1, "已掌握 1");
        click(editor1, R.id.tv_right_finish);
        waitFor("the removal", editor1::isFinishing);
        assertNull(server.store().find("cuoti", "id", mastered));
        // Removing the mastered entry left the unmastered 错题 1 in the store.
        assertEquals("错题 1", Store.s(server.store().find("cuoti", "id", ids.get(0)), "name"));
    }

    @Test
    public void selectAllThenDoneRemovesEveryShownEntryAndDoneWithNothingSelectedRemovesNothing() {
        entries("8", 3);
        CuotiBianjiActivity editor = openEditor("8");
        // A second tap on 全选 deselects everything again, so 完成 finds nothing to remove: it shows a
        // toast and keeps the screen open.
        click(editor, R.id.all_ll);
        click(editor, R.id.all_ll);
        click(editor, R.id.tv_right_finish);
        assertEquals("请选择至少一个错题", toast());
        assertFalse(editor.isFinishing());
        assertEquals(3, server.store().where("cuoti", "banjiid", "8").size());

        // One tap on 全选 selects all three shown entries, and 完成 removes them all.
        click(editor, R.id.all_ll);
        click(editor, R.id.tv_right_finish);
        waitFor("the removal", editor::isFinishing);
        assertTrue(server.store().where("cuoti", "banjiid", "8").isEmpty());
    }

    @Test
    public void theEditorLoadsTheNextPageAtTheEndOfTheList() {
        // Class 1 holds 12 entries for user 1; the editor's first page shows 10 of them.
        CuotiBianjiActivity editor = openEditor("1");
        assertEquals(10, names(editor).size());
        assertEquals("闯关 第3关 第4题 看图选词", names(editor).get(0));

        PullToRefreshListView list = editor.findViewById(R.id.listView);
        ListView lv = list.getRefreshableView();
        // Selecting the last row scrolls the list to its end. The idle scroll state is then
        // delivered by hand, as a finished fling would, and that makes the list load page 2.
        lv.setSelection(lv.getCount() - 1);
        layout();
        list.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor("page 2", () -> names(editor).size() == 12);
        assertEquals(Arrays.asList("作业 第一单元 第2题 补全单词", "闯关 第1关 第1题 看图选词"), names(editor).subList(10, 12));
    }

    // ---- helpers ----

    /** The tab as the wrong-answer book's pager shows it. */
    private static CuotijiFragment tab(String type) {
        // A bare host activity, set up fully, so that the fragment has a container to attach to.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CuotijiFragment tab = CuotijiFragment.getInstance(type);
        // commitNow attaches the fragment and creates its view at once, so getView() is usable as
        // soon as tab() returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Marks the tab as shown, as the pager would for the current page; the tests then wait for
        // the entries it loads.
        tab.setUserVisibleHint(true);
        return tab;
    }

    /**
     * Binds each adapter position into a newly made holder and reads its content text, so the
     * result covers every loaded entry, not just the rows that fit on screen.
     */
    private static List<String> names(CuotijiFragment tab) {
        RecyclerView rv = tab.getView().findViewById(R.id.mRecyclerView);
        RecyclerView.Adapter adapter = rv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(R.id.content)).getText().toString());
        }
        return out;
    }

    private static CuotiTixingActivity open(String id) {
        CuotiTixingActivity redo = start(CuotiTixingActivity.class, new Intent().putExtra("id", id));
        // The counter reads "/1" only once the entry has loaded and been shown.
        waitFor("entry " + id, () -> text(redo, R.id.zong).equals("/1"));
        layout();
        return redo;
    }

    private static CuotiBianjiActivity openEditor(String banjiid) {
        // The class must be set before the editor starts, because the editor loads that class's
        // entries at start.
        PreferenceManager.getInstance().setBanjiId(banjiid);
        CuotiBianjiActivity editor = start(CuotiBianjiActivity.class);
        // Waits for at least one row; a class with no entries would make this wait time out.
        waitFor("the entries", () -> !names(editor).isEmpty());
        return editor;
    }

    /** n fresh entries of user 1 in the class (tab "1"), named 错题 1..n; their ids in that order. */
    private static List<String> entries(String banjiid, int n) {
        // ids line up with the names: ids.get(0) is 错题 1. The question id joins class and number,
        // so class 9, entry 2 gets "q92". Every row is type "1", owned by user "1", with the
        // earlier answer "b" against "a".
        List<String> ids = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            JsonObject row = Store.obj("uid", "1", "banjiid", banjiid, "type", "1", "name", "错题 " + i, "useranswer", "b");
            row.add("question", Store.obj("id", "q" + banjiid + i, "type", "1", "answer", "a"));
            ids.add(Store.s(server.store().insert("cuoti", row), "id"));
        }
        return ids;
    }

    /**
     * Asks the adapter for a new view at each position (no view to reuse) and skips any view
     * without a content text, so rows the adapter adds besides the entries are left out.
     */
    private static List<String> names(Activity editor) {
        ListView lv = ((PullToRefreshListView) editor.findViewById(R.id.listView)).getRefreshableView();
        ListAdapter adapter = lv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, lv);
            if (row != null && row.findViewById(R.id.content) != null) {
                out.add(((TextView) row.findViewById(R.id.content)).getText().toString());
            }
        }
        return out;
    }

    /**
     * Taps the select control of the first row whose name matches, then runs the main looper so
     * the selection takes effect before the next step. An unknown name fails the test.
     */
    private static void tapSelect(Activity editor, String name) {
        ListView lv = ((PullToRefreshListView) editor.findViewById(R.id.listView)).getRefreshableView();
        ListAdapter adapter = lv.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, lv);
            if (row != null && row.findViewById(R.id.content) != null
                    && name.equals(((TextView) row.findViewById(R.id.content)).getText().toString())) {
                row.findViewById(R.id.select).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    private static void layout() {
        // Runs the main looper 50 ms ahead, long enough for layout and drawing frames to run.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /**
     * Reads only the laid-out children, so off-screen rows are missing; each child must itself be
     * a TextView.
     */
    private static List<String> rows(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /** Taps the RecyclerView row showing the text, as a finger would. */
    private static void tapRow(Activity activity, int id, String text) {
        RecyclerView rv = activity.findViewById(id);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (text.equals(((TextView) child).getText().toString())) {
                // The centre of the row, in the RecyclerView's own coordinates, as the touch event
                // needs.
                float x = child.getLeft() + child.getWidth() / 2f;
                float y = child.getTop() + child.getHeight() / 2f;
                long t = SystemClock.uptimeMillis();
                // A down and an up 10 ms apart at the same point make a tap for the list's touch
                // handling; layout() then lets the result be drawn.
                rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
                layout();
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\"");
    }

    /**
     * Each tag in the flow layout is a group whose first child is its TextView; the click goes to
     * the group. An unknown tag fails the test.
     */
    private static void tapTag(Activity activity, int id, String text) {
        ViewGroup flow = activity.findViewById(id);
        for (int i = 0; i < flow.getChildCount(); i++) {
            View child = flow.getChildAt(i);
            TextView tv = (TextView) ((ViewGroup) child).getChildAt(0);
            if (text.equals(tv.getText().toString())) {
                child.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no tag \"" + text + "\"");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
