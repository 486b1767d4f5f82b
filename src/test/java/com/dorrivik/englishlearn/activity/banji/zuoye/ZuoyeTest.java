/*
 * Robolectric screen tests for a student's class homework, run against the stub server's in-memory
 * store. They cover the homework tabs shown through ZuoyeFragment, answering and submitting an
 * open homework, the custom question with its recording and photo, and the review screens for
 * submitted and evaluated homework, including the leaderboard and the composed recording. setUp
 * snapshots the three tables the tests write, puts the student and class ids into
 * PreferenceManager and registers the stub audio with ShadowMediaPlayer, and the @After method
 * puts the snapshots back. The helpers drive the UI: tab hosts a fragment and waits for its rows,
 * the tap helpers click tags or send real touches, and layout idles the main looper so posted work
 * runs.
 */
package com.dorrivik.englishlearn.activity.banji.zuoye;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.ScreenTest;
import com.dorrivik.englishlearn.activity.discuss.LookActivity;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.utils.Tool.Global.Variable;
import com.dorrivik.englishlearn.weight.lazy.ZuoyeFragment;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;
import com.dorrivik.stubserver.Store;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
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
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Homework of class 1 for the seeded user "1": open "Unit 1 课后作业" (types 1, 3, 15, 16) and "朗读作业：My Family"
 * (one custom question, 17), submitted "Unit 2 课后作业" (1, 7, 17) and evaluated "期中复习作业" (1, 17; the class's
 * scores 小华 98, 张小明 95, 王明 80). The lists are reached through ZuoyeFragment, as the homework tabs show them.
 */
public class ZuoyeTest extends ScreenTest {

    /**
     * Tables the tests change through submissions and uploads; each is snapshotted before a test
     * and restored after it.
     */
    private static final String[] WRITTEN = {"xueshengZuoye", "zuoyeDaan", "uploads"};
    /**
     * Server path of the stub recording; setUp turns it into a URL with store().url and registers
     * it as playable.
     */
    private static final String WAV = "/yingyuapp/userfiles/home/yinpin.wav";
    /**
     * Snapshot per table name; JUnit makes a new instance for each test, so each test fills and
     * restores its own map.
     */
    private final Map<String, List<JsonObject>> before = new HashMap<>();

    @Before
    public void setUp() {
        // Each row goes through Store.copy into a fresh list, so restoring re-adds these snapshot
        // objects and not the list the test has changed.
        for (String table : WRITTEN) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : server.store().table(table)) {
                rows.add(Store.copy(row));
            }
            before.put(table, rows);
        }
        // Both ids must be set before any fragment or activity is built, because every test below
        // starts its screens after setUp.
        PreferenceManager.getInstance().setUid("1");
        PreferenceManager.getInstance().setBanjiId("1");
        // Without this registration ShadowMediaPlayer has no media info for the URL, so screens
        // playing it could not prepare it.
        audio(server.store().url(WAV));
    }

    @After
    public void restoreWrittenTables() {
        // The table list is cleared and refilled in place, so the server keeps using the same list
        // object.
        for (String table : WRITTEN) {
            server.store().table(table).clear();
            server.store().table(table).addAll(before.get(table));
        }
    }

    @Test
    public void listsShowEachTabsHomeworkAndOpenTheirScreens() {
        // tab waits until the list has rows, so these name comparisons only run on loaded data.
        ZuoyeFragment open = tab("1");
        assertEquals(Arrays.asList("Unit 1 课后作业", "朗读作业：My Family"), names(open));
        assertEquals(Arrays.asList("Unit 2 课后作业"), names(tab("2")));
        ZuoyeFragment evaluated = tab("3");
        assertEquals(Arrays.asList("期中复习作业"), names(evaluated));

        // Row 1 of the open tab is the second homework; it must route to the not-yet-submitted
        // screen with id "502".
        tapRow(open, 1);
        Intent intent = shadowOf(open.getActivity()).getNextStartedActivity();
        assertEquals(ZuoyeTixingWeiTijiaoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("502", intent.getStringExtra("id"));
        // An evaluated row opens the evaluated review screen, not the plain submitted one.
        tapRow(evaluated, 0);
        intent = shadowOf(evaluated.getActivity()).getNextStartedActivity();
        assertEquals(ZuoyeTixingitijaoYipingjiaActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("504", intent.getStringExtra("id"));
    }

    @Test
    public void answeringEveryQuestionSubmitsTheHomework() {
        ZuoyeFragment open = tab("1");
        // The submitted tab is built before answering, so it is already showing when the lists
        // reload after submission.
        ZuoyeFragment submitted = tab("2");
        tapRow(open, 0);
        ZuoyeTixingWeiTijiaoActivity homework = next(open.getActivity(), ZuoyeTixingWeiTijiaoActivity.class);
        // "/4" in zong is the question total; it appears once the homework has loaded.
        waitFor("first question", () -> text(homework, R.id.zong).equals("/4"));

        // Submitting with nothing picked only shows a toast and stays on question 1.
        click(homework, R.id.sure);
        assertEquals("请选择答案", toast());
        // Question 1: a wrong word is picked, so it should later land in the error book.
        tapRecyclerRow(homework, R.id.rv_tuwen, "banana");               // wrong
        // submit waits until yiwancheng shows the next question number.
        submit(homework, 2);
        // Question 2: a wrong letter, the second wrong answer.
        tapRecyclerRow(homework, R.id.rv_xuanci1, "b");                  // a p _ l e: wrong
        submit(homework, 3);
        // Question 3 is refused twice, first with no tag and then with one tag of two, before
        // "dog" completes it.
        click(homework, R.id.sure);
        assertEquals("请选择答案", toast());
        tapTag(homework, R.id.id_flowlayout, "cat");
        click(homework, R.id.sure);
        assertEquals("请填写完整", toast());
        tapTag(homework, R.id.id_flowlayout, "dog");
        submit(homework, 4);
        // On the last question the button reads "完成" instead of advancing.
        assertEquals("完成", text(homework, R.id.sure));
        // Question 4: tags tapped in sentence order make a right answer.
        for (String word : new String[]{"I", "like", "apples"}) {
            tapTag(homework, R.id.id_flowlayout, word);
        }
        click(homework, R.id.sure);
        waitFor("the homework to close", homework::isFinishing);

        // Row 501 is this student's record of the homework; the server stores its status and score
        // on submission.
        JsonObject row = server.store().find("xueshengZuoye", "id", "501");
        assertEquals("2", Store.s(row, "status"));
        assertEquals("10", Store.s(row, "score"));
        // Each stored answer must have an error-book entry with source "2" exactly when its
        // correct flag is "0"; the assert message is the question id.
        for (JsonObject d : server.store().where("zuoyeDaan", "xueshengzuoyeid", "501")) { // wrong ones join the book
            boolean kept = server.store().table("cuoti").stream()
                    .anyMatch(c -> Store.s(c, "source").equals("2")
                            && Store.s(c.getAsJsonObject("question"), "id").equals(Store.s(d, "tiid")));
            assertEquals(Store.s(d, "tiid"), Store.s(d, "correct").equals("0"), kept);
        }
        // Only the two wrong questions, 1 and 2, get entries named after this homework, in that
        // order.
        assertEquals(Arrays.asList("作业 Unit 1 课后作业 第1题 看图选词", "作业 Unit 1 课后作业 第2题 补全单词"),
                server.store().table("cuoti").stream().map(c -> Store.s(c, "name"))
                        .filter(n -> n.startsWith("作业 Unit 1")).collect(Collectors.toList()));
        // After submission both tabs reload: the homework moves to the submitted list and leaves
        // only the reading homework open.
        waitFor("the lists to reload", () -> names(submitted).contains("Unit 1 课后作业")
                && names(open).equals(Arrays.asList("朗读作业：My Family")));
    }

    @Test
    public void customQuestionRecordsUploadsAndIsReviewedWithItsPhotoAndRecording() {
        // Opened directly with id 502, as a row tap in the open tab would open it.
        ZuoyeTixingWeiTijiaoActivity homework = start(ZuoyeTixingWeiTijiaoActivity.class,
                new Intent().putExtra("id", "502"));
        waitFor("the question", () -> text(homework, R.id.neirong_zidingyi).equals("请朗读课文第一段，并拍一张课本的照片。"));
        assertEquals(View.VISIBLE, homework.findViewById(R.id.zidingyi_ll).getVisibility());
        // Registers the file the recording is written to, so it can be prepared for playback.
        audio(Variable.StorageDirectoryPath + "composeVoice.wav");

        // Playing before anything is recorded is refused with a toast.
        click(homework, R.id.bofangluyin_image);
        assertEquals("请先录音再播放", toast());
        // Recording shows a dialog; waitFor lets time pass until the recording stops itself with a
        // toast and the dialog closes.
        click(homework, R.id.luyin_image);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("正在录音中。。。", ((TextView) dialog.findViewById(R.id.dialog_content_tv)).getText().toString());
        waitFor("the 10-second limit", () -> "时间到了".equals(toast()) && !dialog.isShowing());
        click(homework, R.id.bofangluyin_image);
        // mediaPlayer1 is read directly from the activity to check that playback started.
        assertTrue(homework.mediaPlayer1.isPlaying());

        GridView photos = homework.findViewById(R.id.gridview1_zidingyi);
        // Tapping item 0 of the photo grid opens the activity's pop window with the camera choice.
        photos.performItemClick(null, 0, 0);
        PopupWindow popup = homework.pop;
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        // The camera intent is answered with an 8x8 bitmap in "data", the extra that
        // ACTION_IMAGE_CAPTURE uses for a thumbnail.
        Intent camera = shadowOf(homework).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(homework).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // After one photo the grid adapter holds 2 items.
        assertEquals(2, photos.getAdapter().getCount());

        click(homework, R.id.sure);
        waitFor("the homework to close", homework::isFinishing);
        JsonObject daan = server.store().find("zuoyeDaan", "tiid", "9105");
        // hctime "10000" equals the 10000 ms duration that audio registers for the recording.
        assertEquals("10000", Store.s(daan, "hctime"));
        assertEquals(1, daan.getAsJsonArray("imageList").size());
        assertEquals("2", Store.s(server.store().find("xueshengZuoye", "id", "502"), "status"));

        // The uploaded recording's path is registered too, so the review screen can play it.
        String voice = Store.s(daan, "useranswer");
        audio(voice);
        ZuoyeTixingitijaoActivity review = start(ZuoyeTixingitijaoActivity.class, new Intent().putExtra("id", "502"));
        // "/1": this homework has a single question.
        waitFor("the answer", () -> text(review, R.id.zong).equals("/1"));
        layout();
        RecyclerView images = review.findViewById(R.id.rv_zidingyi);
        assertEquals(1, images.getAdapter().getItemCount());
        // A touch on the image opens LookActivity, whose "images" list starts with the uploaded
        // image.
        tapChild(images, 0);
        Intent look = shadowOf(review).getNextStartedActivity();
        assertEquals(LookActivity.class.getName(), look.getComponent().getClassName());
        assertEquals(daan.getAsJsonArray("imageList").get(0).getAsString(), ((List<?>) look.getSerializableExtra("images")).get(0));
        click(review, R.id.biejingbofang_zidingyi);
        assertTrue(review.mediaPlayer3.isPlaying());
        // "00:10" is the registered 10000 ms duration shown as minutes and seconds.
        assertEquals("00:10", text(review, R.id.biejingshijian_ziidngyi));
    }

    @Test
    public void submittedHomeworkShowsAnswersExplanationsAndPictures() {
        // Homework 503 was submitted earlier and has three questions.
        ZuoyeTixingitijaoActivity review = start(ZuoyeTixingitijaoActivity.class, new Intent().putExtra("id", "503"));
        waitFor("the first question", () -> text(review, R.id.zong).equals("/3"));
        assertEquals("作业详情", text(review, R.id.tv_title));
        assertEquals("apple", text(review, R.id.zhengquedaan));
        assertEquals("apple", text(review, R.id.wodedaan));
        assertEquals("apple 苹果。", text(review, R.id.jiangjie));
        assertEquals(View.VISIBLE, review.findViewById(R.id.shipin_rl).getVisibility());

        // On the review screen sure only moves to the next question; nothing is answered.
        click(review, R.id.sure);
        waitFor("question 2", () -> text(review, R.id.yiwancheng).equals("2"));
        assertEquals(View.VISIBLE, review.findViewById(R.id.zhengqueGridview).getVisibility());
        assertEquals(View.VISIBLE, review.findViewById(R.id.wodedaanGridview).getVisibility());
        assertEquals("听到的是 apple。", text(review, R.id.jiangjie));

        click(review, R.id.sure);
        waitFor("question 3", () -> text(review, R.id.yiwancheng).equals("3"));
        assertEquals("用英语介绍你的家人。", text(review, R.id.neirong_zidingyi));
        assertEquals("完成", text(review, R.id.sure));
        // Layout must run before the grid has children for getChildAt.
        layout();
        GridView teacher = review.findViewById(R.id.gridview_zidingyi);
        teacher.getChildAt(0).findViewById(R.id.iamge).performClick();
        Intent look = shadowOf(review).getNextStartedActivity();
        assertEquals(LookActivity.class.getName(), look.getComponent().getClassName());
        assertEquals(server.store().url("/yingyuapp/userfiles/home/tupian.png"),
                ((List<?>) look.getSerializableExtra("images")).get(0));
        // pos is the index of the tapped teacher image, 0 here.
        assertEquals(0, look.getIntExtra("pos", -1));

        // On the last question sure closes the review.
        click(review, R.id.sure);
        assertTrue(review.isFinishing());
    }

    @Test
    public void evaluatedHomeworkShowsTheTeachersCommentAndOpensTheLeaderboard() {
        ZuoyeTixingitijaoYipingjiaActivity review = start(ZuoyeTixingitijaoYipingjiaActivity.class,
                new Intent().putExtra("id", "504"));
        // "/2": the evaluated homework has two questions.
        waitFor("the first question", () -> text(review, R.id.zong).equals("/2"));
        assertEquals(View.VISIBLE, review.findViewById(R.id.laoshipingyu_ll).getVisibility());
        assertEquals("回答正确，继续保持", text(review, R.id.pingyu));

        click(review, R.id.sure);
        waitFor("question 2", () -> text(review, R.id.yiwancheng).equals("2"));
        assertEquals(View.VISIBLE, review.findViewById(R.id.pinyu_ll).getVisibility());
        assertEquals("发音清楚，语调自然", text(review, R.id.pingjia));
        assertEquals("90", text(review, R.id.fenshu));
        assertEquals("2026-11-20 09:30", text(review, R.id.time));

        // Only the evaluated review shows the leaderboard action in the right title slot.
        assertEquals("排行榜", text(review, R.id.tv_right_finish));
        click(review, R.id.tv_right_finish);
        ZuoyePaihangActivity board = next(review, ZuoyePaihangActivity.class);
        // Waits until all three class scores have loaded.
        waitFor("the scores", () -> rows(board).size() == 3);
        assertEquals(Arrays.asList("01 小华 98", "02 张小明 95", "03 王明 80"), rows(board));
    }

    @Test
    public void composedRecordingPlaysFromTheReview() {
        ZuoyeTixingitijaoActivity review = start(ZuoyeTixingitijaoActivity.class, new Intent().putExtra("id", "503"));
        waitFor("the first question", () -> text(review, R.id.zong).equals("/3"));
        // Two taps on sure reach question 3, the one with the composed recording.
        click(review, R.id.sure);
        click(review, R.id.sure);
        waitFor("question 3", () -> text(review, R.id.yiwancheng).equals("3"));
        // fenxiang opens the composed-recording player.
        click(review, R.id.fenxiang);
        HechengluyinActivity player = next(review, HechengluyinActivity.class);
        assertEquals("合成录音", text(player, R.id.tv_title));
        assertEquals("00:03", text(player, R.id.shijian));
        // Idles the looper so the player's setup finishes before play is tapped.
        ShadowLooper.idleMainLooper();
        // bofang toggles playback: the first tap plays, the second stops it.
        click(player, R.id.bofang);
        assertTrue(player.mediaPlayer.isPlaying());
        click(player, R.id.bofang);
        assertTrue(!player.mediaPlayer.isPlaying());
    }

    // ---- helpers ----

    /** Registers a playable 10-second audio at the data source. */
    private static void audio(String source) {
        // MediaInfo(10000, 0) means 10000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    /** A homework tab as the pager shows it: the fragment in its activity, made visible. */
    private static ZuoyeFragment tab(String tag) {
        // A plain FragmentActivity hosts the fragment; commitNow attaches it before the visible
        // hint is set.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZuoyeFragment fragment = ZuoyeFragment.getInstance(tag);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Sets the visible hint as the pager would for the shown tab; the wait then polls until
        // rows appear.
        fragment.setUserVisibleHint(true);
        waitFor("tab " + tag, () -> !names(fragment).isEmpty());
        return fragment;
    }

    private static List<String> names(ZuoyeFragment fragment) {
        // Only the rows the RecyclerView has laid out as children are read, so names lists what is
        // on screen.
        RecyclerView rv = fragment.getView().findViewById(R.id.mRecyclerView);
        layout();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.content)).getText().toString());
        }
        return out;
    }

    private static void tapRow(ZuoyeFragment fragment, int position) {
        RecyclerView rv = fragment.getView().findViewById(R.id.mRecyclerView);
        layout();
        // The click goes to the ll view inside the row, not to the row itself.
        rv.getChildAt(position).findViewById(R.id.ll).performClick();
        // Idling lets the click's started activity be recorded before the caller reads it.
        ShadowLooper.idleMainLooper();
    }

    private static void submit(ZuoyeTixingWeiTijiaoActivity homework, int n) {
        click(homework, R.id.sure);
        // The number is compared as text, so n is turned into a string.
        waitFor("question " + n, () -> text(homework, R.id.yiwancheng).equals("" + n));
        layout();
    }

    /** Taps the RecyclerView row showing the text, as a finger would. */
    private static void tapRecyclerRow(Activity activity, int id, String text) {
        // Laid out first so the RecyclerView has children to search.
        layout();
        RecyclerView rv = activity.findViewById(id);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Each row child must itself be a TextView for this cast.
            if (text.equals(((TextView) rv.getChildAt(i)).getText().toString())) {
                tapChild(rv, i);
                return;
            }
        }
        // A missing row fails the test with the text that was looked for.
        throw new AssertionError("no row \"" + text + "\"");
    }

    private static void tapChild(RecyclerView rv, int index) {
        layout();
        View child = rv.getChildAt(index);
        // Sends an ACTION_DOWN and ACTION_UP 10 ms apart at the child's centre, in the
        // RecyclerView's coordinates, as a finger tap.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        layout();
    }

    /** Taps the tag showing the text. */
    private static void tapTag(Activity activity, int id, String text) {
        ViewGroup flow = activity.findViewById(id);
        for (int i = 0; i < flow.getChildCount(); i++) {
            View child = flow.getChildAt(i);
            // Each tag is a ViewGroup whose first child is the TextView holding its word.
            TextView tv = (TextView) ((ViewGroup) child).getChildAt(0);
            if (text.equals(tv.getText().toString())) {
                child.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no tag \"" + text + "\"");
    }

    /** The leaderboard rows as shown: "num name count". */
    private static List<String> rows(Activity activity) {
        // Rows are built through the adapter's getView with no recycled view; rows without a name
        // view are left out of the result.
        PullToRefreshListView list = activity.findViewById(R.id.listView);
        ListView lv = list.getRefreshableView();
        ListAdapter adapter = lv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, lv);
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

    private static void layout() {
        // Runs 50 ms of main-looper time, enough for posted layout passes and callbacks to run.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
}
