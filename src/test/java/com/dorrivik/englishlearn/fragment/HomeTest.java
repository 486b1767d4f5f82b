/*
 * Robolectric tests of MainActivity's Home tab, covering its course child tab xuanke, its reading
 * child tab duwu, the city picker, class notices and the screens opened from them. Each test
 * compares what is shown and what started intents carry with the server's seeded store. Lists are
 * read through their adapters, with the title view id passed in because course, reading and city
 * rows use different ids. Media tests register the audio with ShadowMediaPlayer before the screen
 * creates its player, so the player finds its data source and is collected. pick drives the wheel
 * dialog with a tap at a computed height.
 */
package com.dorrivik.englishlearn.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivik.englishlearn.MainActivity;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.ScreenTest;
import com.dorrivik.englishlearn.activity.XieyiActivity;
import com.dorrivik.englishlearn.activity.banji.jiaocai.BofangshipingActivity;
import com.dorrivik.englishlearn.activity.home.KechengDetailActivity;
import com.dorrivik.englishlearn.activity.home.QuanbukechengActivity;
import com.dorrivik.englishlearn.activity.home.huiben.HuibenActivity;
import com.dorrivik.englishlearn.activity.home.huiben.YinyueBofangActivity;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.locationselect.ActivitySelectCity;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;
import com.dorrivik.englishlearn.weight.wheel.DateChooseWheelViewDialog2;
import com.dorrivik.stubserver.Store;
import com.google.gson.JsonObject;
import com.weigan.loopview.LoopView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab: recommended courses, readings, city, class notices, all courses, picture books and audio readings. */
public class HomeTest extends ScreenTest {

    /**
     * Titles of seeded readings, one for each reader kind tested below.
     */
    private static final String CATERPILLAR = "The Very Hungry Caterpillar";
    private static final String TWINKLE = "Twinkle Twinkle Little Star";
    private static final String PEPPA = "Peppa Pig 第一集";

    @Test
    public void recommendedCoursesOfTheCityOpenTheCourseOrTheActivity() {
        MainActivity main = start(MainActivity.class);
        ListView list = list(main, "xuanke");
        // Waits for the count first so that the order check runs on a complete list.
        waitFor("recommended courses", () -> titles(list, R.id.title_tv).size() == 2);
        assertEquals(Arrays.asList("初一英语提高班", "三年级自然拼读班"), titles(list, R.id.title_tv));

        // The course row's click target is its ll layout; this course is id 2.
        row(list, R.id.title_tv, "三年级自然拼读班").findViewById(R.id.ll).performClick();
        assertEquals("2", started(main, KechengDetailActivity.class).getStringExtra("id"));

        Banner banner = (Banner) list.findViewById(R.id.banner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // Two pages: a course page and an activity page.
        waitFor("banner", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        banner.performClick();
        assertEquals("1", started(main, KechengDetailActivity.class).getStringExtra("id"));
        // Moves to page 1 without animation, so the next click reads the second banner entry.
        pages.setCurrentItem(1, false);
        banner.performClick();
        // The activity page opens the web screen with its title and the full detail URL.
        Intent activity = started(main, XieyiActivity.class);
        assertEquals("活动", activity.getStringExtra("title"));
        assertEquals(server.store().url("/yingyuapp/a/huodong/huodong/disPlayDetail?id=1"), activity.getStringExtra("url"));
    }

    @Test
    public void readingRowsOpenTheirReaderByKind() {
        MainActivity main = start(MainActivity.class);
        ListView list = readings(main);

        // A video reading passes name, url and image to the video player.
        row(list, R.id.title, PEPPA).findViewById(R.id.ll).performClick();
        Intent video = started(main, BofangshipingActivity.class);
        assertEquals(PEPPA, video.getStringExtra("name"));
        assertEquals(server.store().url("/yingyuapp/userfiles/home/shipin.mp4"), video.getStringExtra("url"));
        assertEquals(server.store().url("/yingyuapp/userfiles/home/tupian.png"), video.getStringExtra("image"));

        row(list, R.id.title, TWINKLE).findViewById(R.id.ll).performClick();
        // An audio reading uses the extra key tupian for its image and passes its duration as the
        // string 1000.
        Intent audio = started(main, YinyueBofangActivity.class);
        assertEquals(TWINKLE, audio.getStringExtra("name"));
        assertEquals(audioUrl(), audio.getStringExtra("url"));
        assertEquals(server.store().url("/yingyuapp/userfiles/home/tupian.png"), audio.getStringExtra("tupian"));
        assertEquals("1000", audio.getStringExtra("time"));

        row(list, R.id.title, CATERPILLAR).findViewById(R.id.ll).performClick();
        // A picture book passes only its id and name; its pages are loaded by the book screen.
        Intent book = started(main, HuibenActivity.class);
        assertEquals("1", book.getStringExtra("id"));
        assertEquals(CATERPILLAR, book.getStringExtra("name"));
    }

    @Test
    public void readingFiltersReloadTheList() {
        MainActivity main = start(MainActivity.class);
        ListView list = readings(main);
        TextView kemu = (TextView) list.findViewById(R.id.kemu_tv);
        TextView fenlei = (TextView) list.findViewById(R.id.fenlei_tv);

        kemu.performClick();
        // The index counts from the wheel's first item, so 2 picks the third subject.
        pick("选择科目", 2); // 全部科目, 英语, 语文, 数学
        assertEquals("语文", kemu.getText().toString());
        waitFor("readings of 语文", () -> titles(list, R.id.title).equals(Arrays.asList("古诗三首")));

        // Goes back to 英语 (index 1) before picking a category, so the category filter applies to
        // English readings.
        kemu.performClick();
        pick("选择科目", 1);
        fenlei.performClick();
        pick("选择分类", 1); // 全部分类, 绘本故事, ...
        assertEquals("绘本故事", fenlei.getText().toString());
        waitFor("英语 picture books", () -> titles(list, R.id.title).equals(
                Arrays.asList(CATERPILLAR, "Brown Bear, Brown Bear")));

        fenlei.performClick();
        pick("选择分类", 0);
        // Clearing the category leaves the subject filter in place: 4 English readings against the
        // 5 the tab shows unfiltered.
        waitFor("every 英语 reading", () -> titles(list, R.id.title).size() == 4);
    }

    @Test
    public void switchingTheCityRelabelsHomeAndReloadsItsCourses() {
        MainActivity main = start(MainActivity.class);
        ListView list = list(main, "xuanke");
        TextView dizhi = (TextView) main.findViewById(R.id.dizhi_tv);
        // Default city before any pick.
        assertEquals("许昌市", dizhi.getText().toString());
        waitFor("recommended courses", () -> titles(list, R.id.title_tv).size() == 2);

        click(main, R.id.dizhi_tv);
        ActivitySelectCity select = next(main, ActivitySelectCity.class);
        ListView cities = (ListView) select.findViewById(R.id.listView);
        waitFor("cities", () -> titles(cities, R.id.city_tv).equals(Arrays.asList("许昌市", "郑州市")));
        // The city row's click target is the city_tv text itself.
        row(cities, R.id.city_tv, "郑州市").findViewById(R.id.city_tv).performClick();

        // The Home label changes as soon as the picker returns, and the pick is stored in
        // PreferenceManager.
        assertEquals("郑州市", dizhi.getText().toString());
        waitFor("courses of 郑州市", () -> titles(list, R.id.title_tv).equals(Arrays.asList("初二英语冲刺班")));
        assertEquals("郑州市", PreferenceManager.getInstance().getSeletCity());

        // "全部课程" follows the picked city too
        list.findViewById(R.id.allClassTv).performClick();
        QuanbukechengActivity all = next(main, QuanbukechengActivity.class);
        ListView allList = ((PullToRefreshListView) all.findViewById(R.id.listView)).getRefreshableView();
        waitFor("all courses of 郑州市", () -> titles(allList, R.id.title_tv).equals(Arrays.asList("初二英语冲刺班")));
    }

    @Test
    public void classNoticesShowOneByOneAndCloseForGood() {
        // the seeded notices of user 1, open as seeded whatever ran before
        for (JsonObject m : server.store().where("banjiMessage", "uid", "1")) {
            m.addProperty("closed", "0");
        }
        PreferenceManager.getInstance().setUid("1");
        MainActivity main = start(MainActivity.class);
        View notice = home(main).getView().findViewById(R.id.tongzhi_ll);
        TextView title = (TextView) notice.findViewById(R.id.title);
        TextView content = (TextView) notice.findViewById(R.id.content);
        // The notice panel shows once a notice has loaded.
        waitFor("a notice", () -> notice.getVisibility() == View.VISIBLE);
        assertEquals("初一英语提高班的作业通知", title.getText().toString());
        assertEquals("请完成第一单元课后作业。", content.getText().toString());

        // Closing the first shown notice marks record id 2 closed, then the panel shows the other
        // one.
        notice.findViewById(R.id.sure).performClick();
        waitFor("the next notice", () -> title.getText().toString().equals("初一英语提高班的调课通知"));
        assertEquals("本周六的课调整到周日上午9点。", content.getText().toString());
        assertEquals("1", Store.s(server.store().find("banjiMessage", "id", "2"), "closed"));

        notice.findViewById(R.id.sure).performClick();
        // After the last open notice is closed, the panel hides and record id 1 is marked closed.
        waitFor("no notice left", () -> notice.getVisibility() == View.GONE);
        assertEquals("1", Store.s(server.store().find("banjiMessage", "id", "1"), "closed"));
    }

    @Test
    public void allCoursesListTheCityAndOpenACourse() {
        MainActivity main = start(MainActivity.class);
        ListView home = list(main, "xuanke");
        home.findViewById(R.id.allClassTv).performClick();
        QuanbukechengActivity all = next(main, QuanbukechengActivity.class);
        assertEquals("全部课程", ((TextView) all.findViewById(R.id.tv_title)).getText().toString());
        ListView list = ((PullToRefreshListView) all.findViewById(R.id.listView)).getRefreshableView();
        // With the default city, the full list holds the same two courses as the recommendations.
        waitFor("all courses", () -> titles(list, R.id.title_tv).equals(Arrays.asList("初一英语提高班", "三年级自然拼读班")));

        row(list, R.id.title_tv, "初一英语提高班").findViewById(R.id.ll).performClick();
        assertEquals("1", started(all, KechengDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void pictureBookTurnsItsPagesAndReadsEachAloud() {
        // A preparation delay of 0 lets the player be ready without advancing the clock.
        List<MediaPlayer> players = players(0);
        MainActivity main = start(MainActivity.class);
        row(readings(main), R.id.title, CATERPILLAR).findViewById(R.id.ll).performClick();
        HuibenActivity book = next(main, HuibenActivity.class);
        TextView page = (TextView) book.findViewById(R.id.page_tv);
        TextView text = (TextView) book.findViewById(R.id.name);
        // The page label is current page over page count.
        waitFor("the first page", () -> page.getText().toString().equals("1/3"));
        assertEquals(CATERPILLAR, ((TextView) book.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("In the light of the moon a little egg lay on a leaf.", text.getText().toString());

        // Previous on the first page stays on page 1, and next on the last page stays on page 3.
        click(book, R.id.shangyiye_tv);
        assertEquals("1/3", page.getText().toString());
        click(book, R.id.xiayiye_tv);
        click(book, R.id.xiayiye_tv);
        assertEquals("3/3", page.getText().toString());
        assertEquals("He was still hungry.", text.getText().toString());
        click(book, R.id.xiayiye_tv);
        assertEquals("3/3", page.getText().toString());
        click(book, R.id.shangyiye_tv);
        assertEquals("2/3", page.getText().toString());
        assertEquals("One Sunday morning the warm sun came up.", text.getText().toString());

        // Play starts the first player the book screen created, with the reading's audio URL.
        click(book, R.id.bofang_iv);
        ShadowMediaPlayer player = shadowOf(players.get(0));
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(DataSource.toDataSource(audioUrl()), player.getDataSource());
    }

    @Test
    public void pictureBookNoLongerServedSaysSo() {
        // An id the store lacks; the server's error message is shown as a toast.
        start(HuibenActivity.class, new Intent().putExtra("id", "999").putExtra("name", "gone"));
        waitFor("the server's answer", () -> "读物不存在".equals(toast()));
    }

    @Test
    public void audioReadingPlaysOnceReady() {
        // The player needs 500 ms of clock time before it is prepared.
        List<MediaPlayer> players = players(500);
        MainActivity main = start(MainActivity.class);
        row(readings(main), R.id.title, TWINKLE).findViewById(R.id.ll).performClick();
        YinyueBofangActivity audio = next(main, YinyueBofangActivity.class);
        assertEquals(TWINKLE, ((TextView) audio.findViewById(R.id.tv_title)).getText().toString());
        // The 1000 ms duration is shown as 00:01.
        assertEquals("00:01", ((TextView) audio.findViewById(R.id.shijian)).getText().toString());
        ShadowMediaPlayer player = shadowOf(players.get(0));
        assertEquals(DataSource.toDataSource(audioUrl()), player.getDataSource());

        // Pressing play before preparation ends only shows a wait message.
        click(audio, R.id.bofang_iv);
        assertEquals("音频资源准备中，请稍候", toast());
        assertFalse(player.getState() == ShadowMediaPlayer.State.STARTED);

        // Advancing the main looper's clock 500 ms completes preparation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        click(audio, R.id.bofang_iv);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        ImageView button = (ImageView) audio.findViewById(R.id.bofang_iv);
        // While playing, the button shows the zanting drawable, and the next press pauses.
        assertEquals(R.drawable.zanting, shadowOf(button.getDrawable()).getCreatedFromResId());
        click(audio, R.id.bofang_iv);
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
    }

    // ---- helpers ----

    private static String audioUrl() {
        // The same URL is checked in the audio intent and in the registered media info.
        return server.store().url("/yingyuapp/userfiles/home/yinpin.wav");
    }

    /** Registers the stand-in's audio and collects the players the screen creates. */
    private static List<MediaPlayer> players(int preparationDelay) {
        // MediaInfo holds a 1000 ms duration and the given preparation delay. This must be
        // registered before the screen builds its player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioUrl()),
                new ShadowMediaPlayer.MediaInfo(1000, preparationDelay));
        List<MediaPlayer> players = new ArrayList<>();
        // Each player created afterwards is appended, so index 0 is the first one the screen made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return players;
    }

    private static HomeFragment home(MainActivity main) {
        // The Home fragment is found by type, not by tag.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no HomeFragment");
    }

    /** The list of a Home child tab ("xuanke" / "duwu"). */
    private static ListView list(MainActivity main, String tag) {
        // The child tabs are fragments of HomeFragment's child manager, found by tag.
        Fragment tab = home(main).getChildFragmentManager().findFragmentByTag(tag);
        return ((PullToRefreshListView) tab.getView().findViewById(R.id.listView)).getRefreshableView();
    }

    /** Opens the 读物 tab and waits for every reading. */
    private static ListView readings(MainActivity main) {
        click(main, R.id.duwu_tv);
        ListView list = list(main, "duwu");
        // Five readings is the unfiltered total across all subjects.
        waitFor("readings", () -> titles(list, R.id.title).size() == 5);
        return list;
    }

    /** The rows of a list (headers left out) as the adapter makes them. */
    private static List<View> rows(ListView list) {
        // Same adapter walk as the forum tests: headers and footers are skipped, and each view is
        // built fresh with a null convertView.
        ListAdapter adapter = list.getAdapter();
        int headers = adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getHeadersCount() : 0;
        List<View> rows = new ArrayList<>();
        for (int i = headers; i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    private static List<String> titles(ListView list, int titleId) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(list)) {
            titles.add(((TextView) row.findViewById(titleId)).getText().toString());
        }
        return titles;
    }

    private static View row(ListView list, int titleId, String title) {
        for (View row : rows(list)) {
            if (((TextView) row.findViewById(titleId)).getText().toString().equals(title)) {
                return row;
            }
        }
        // The failure message lists the titles found under the same id.
        throw new AssertionError("no row " + title + " in " + titles(list, titleId));
    }

    /** The intent the activity (or its fragments) started, which must be for cls. */
    private static Intent started(Activity from, Class<?> cls) {
        // Idles the main looper so intents posted by handlers are recorded before the check.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the wheel dialog with the title, taps item index on its wheel and confirms. */
    private static void pick(String title, int index) {
        // The check includes the title because the previous pick's dialog may still be the latest
        // one.
        waitFor(title, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof DateChooseWheelViewDialog2 && d.isShowing()
                    && title.equals(((TextView) d.findViewById(R.id.wheel_title_tv)).getText().toString());
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        LoopView wheel = (LoopView) dialog.findViewById(R.id.wheel_loopView);
        // Row height is taken as 16 sp times 2.2; at a scaled density of 1 that is 35.2 px, so
        // index 2 is tapped 70.4 px below the centre.
        float itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f,
                wheel.getResources().getDisplayMetrics()) * 2.2f;
        float y = wheel.getHeight() / 2f + index * itemHeight;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same time and spot form a tap, not a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
        dialog.findViewById(R.id.wheel_sure_tv).performClick();
        // Runs the work posted by confirm; the dialog must be closed afterwards.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
