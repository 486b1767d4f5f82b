/*
 * Robolectric tests that drive the forum tab of MainActivity and the screens it opens. Each test
 * checks what those screens show and which intents they start against the records in the test
 * server's store. The store and the PreferenceManager singleton are shared by all tests, so the
 * tests that add a post or reply remove it again before they end. Lists are read through their
 * adapters with rows, titles and row, so rows scrolled off screen count as well. Launches are
 * checked with started, which runs pending main-thread work and then takes the next started
 * intent.
 */
package com.dorrivik.englishlearn.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivik.englishlearn.MainActivity;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.ScreenTest;
import com.dorrivik.englishlearn.activity.LoginActivity;
import com.dorrivik.englishlearn.activity.discuss.DiscussDetailActivity;
import com.dorrivik.englishlearn.activity.discuss.FabuDiscussActivity;
import com.dorrivik.englishlearn.activity.discuss.GonggaoActivity;
import com.dorrivik.englishlearn.activity.discuss.HuifuActivity;
import com.dorrivik.englishlearn.activity.discuss.LookActivity;
import com.dorrivik.englishlearn.activity.discuss.MyDiscussActivity;
import com.dorrivik.englishlearn.activity.home.KechengDetailActivity;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.MarqueeTextView;
import com.dorrivik.englishlearn.weight.photo.AlbumActivity;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;
import com.dorrivik.stubserver.Store;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Forum tab: posts by type, writing a post with a photo, reading and replying, my posts, logged-out entries. */
public class DiscussTest extends ScreenTest {

    /**
     * Titles of seeded posts; rows are found by these titles because positions change with sorting
     * and filtering.
     */
    private static final String WORDS = "怎样背单词最有效？";
    private static final String PHONICS = "自然拼读入门书推荐";
    private static final String PARENTS = "孩子不爱读英语怎么办";

    @Test
    public void postsByTypeWithTheBannerAndTheNotices() {
        MainActivity main = start(MainActivity.class);
        ListView list = forum(main);
        // Both titles must be in the list; PHONICS having the lower index means it sorts above
        // WORDS.
        assertTrue(titles(list).indexOf(PHONICS) < titles(list).indexOf(WORDS)); // newest first

        // The chips follow the order of the type strip, so index 0 is the type the tab loads
        // first.
        TextView[] types = chips(list);
        assertEquals("学习交流", types[0].getText().toString());
        ((View) types[1].getParent()).performClick();
        // After the switch the list holds the single seeded post of the second type.
        waitFor("posts of 家长心得", () -> titles(list).equals(Arrays.asList(PARENTS)));

        Banner banner = (Banner) list.findViewById(R.id.banner);
        // The banner's first child is its ViewPager, and a pager with an adapter means the banner
        // data has arrived and a click has a target.
        waitFor("banner", () -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        banner.performClick();
        // The first banner page points at course id 1.
        assertEquals("1", started(main, KechengDetailActivity.class).getStringExtra("id"));

        MarqueeTextView marquee = (MarqueeTextView) list.findViewById(R.id.marqueeTv);
        // Two children mean both seeded notices are in the marquee.
        waitFor("notices", () -> marquee.getChildCount() == 2);
        marquee.getChildAt(0).performClick();
        Intent notice = started(main, GonggaoActivity.class);
        assertEquals("公告", notice.getStringExtra("title"));
        // The captured intent is replayed to check that the notice screen shows its extras and the
        // notice text.
        GonggaoActivity gonggao = start(GonggaoActivity.class, notice);
        assertEquals("公告", ((TextView) gonggao.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("国庆期间（10月1日-7日）停课，10月8日恢复上课。",
                ((TextView) gonggao.findViewById(R.id.content)).getText().toString());

        // The row's ll layout carries the click; PARENTS is post id 3.
        row(list, PARENTS).findViewById(R.id.ll).performClick();
        assertEquals("3", started(main, DiscussDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void writingAPostWithAPhotoListsItFirst() throws IOException {
        // With a uid set, the write button opens the form instead of the login screen.
        PreferenceManager.getInstance().setUid("1");
        MainActivity main = start(MainActivity.class);
        ListView list = forum(main);
        click(main, R.id.fabu_image);
        FabuDiscussActivity fabu = next(main, FabuDiscussActivity.class);
        // The row count is taken first, so it can show that rejected sends add nothing.
        int posts = server.store().table("forum").size();

        // Content without a title is rejected.
        type(fabu, R.id.content_ed, "每天听写十个单词。");
        click(fabu, R.id.sure);
        assertEquals("请填写内容", toast());
        // Title without content gives the same message, and the form stays open.
        type(fabu, R.id.title_ed, "听写打卡");
        type(fabu, R.id.content_ed, "");
        click(fabu, R.id.sure);
        assertEquals("请填写内容", toast());
        assertFalse(fabu.isFinishing());
        assertEquals(posts, server.store().table("forum").size());

        // The photo is written before the album opens, so the album can list it.
        File photo = photo("tingxie.png");
        GridView grid = (GridView) fabu.findViewById(R.id.gridview);
        // With no photo picked yet, position 0 is the add tile; the View is only a placeholder
        // argument.
        grid.performItemClick(new View(fabu), 0, 0); // the add tile
        // The album is started for a result, and the same request intent is used both to open it
        // and to return the result.
        ShadowActivity.IntentForResult pick = shadowOf(fabu).getNextStartedActivityForResult();
        assertEquals(AlbumActivity.class.getName(), pick.intent.getComponent().getClassName());
        AlbumActivity album = start(AlbumActivity.class, pick.intent);
        GridView photos = (GridView) album.findViewById(R.id.album_gridview);
        // The album adapter builds its first tile; the path check below needs this to be the photo
        // just written.
        View first = photos.getAdapter().getView(0, null, photos);
        first.findViewById(R.id.album_image).performClick();
        click(album, R.id.tv_right_finish);
        assertTrue(album.isFinishing());
        // Robolectric does not deliver the album's result by itself, so RESULT_OK is handed to
        // fabu for the same request.
        shadowOf(fabu).receiveResult(pick.intent, Activity.RESULT_OK, null);
        // Two tiles: the picked photo plus the add tile.
        assertEquals(2, grid.getAdapter().getCount()); // the photo and the add tile

        // Content was cleared above and must be typed again.
        type(fabu, R.id.content_ed, "每天听写十个单词。");
        click(fabu, R.id.sure);
        waitFor("the post is sent", fabu::isFinishing);
        // typeid 1 is the first chip's type, which stayed selected. The stored image path is the
        // upload folder plus the file name.
        JsonObject post = server.store().find("forum", "title", "听写打卡");
        assertEquals("1", Store.s(post, "uid"));
        assertEquals("1", Store.s(post, "typeid"));
        assertTrue(Store.s(post, "images").startsWith("/yingyuapp/userfiles/upload/"));
        assertTrue(Store.s(post, "images").endsWith("/" + photo.getName()));
        // Sending closes the form and refreshes the list, with the new post at the top.
        waitFor("the new post first in the list", () -> titles(list).get(0).equals("听写打卡"));
        // Removes the post so later tests see only seeded forum rows.
        server.store().delete("forum", "title", "听写打卡");
    }

    @Test
    public void aPostShowsItsImagesAndReplies() {
        MainActivity main = start(MainActivity.class);
        ListView list = forum(main);
        // The seeded WORDS post has one image and at least one reply.
        row(list, WORDS).findViewById(R.id.ll).performClick();
        DiscussDetailActivity detail = next(main, DiscussDetailActivity.class);
        RecyclerView replies = (RecyclerView) detail.findViewById(R.id.rv_content);
        waitFor("the post", () -> text(detail, R.id.title).equals(WORDS));
        assertEquals("芳芳", text(detail, R.id.name));
        assertEquals("大家都是怎么背单词的？分享一下方法吧。", text(detail, R.id.content));
        assertTrue(replyTexts(replies).contains("每天早上读一遍，晚上复习一遍。"));

        GridView images = (GridView) detail.findViewById(R.id.gridview);
        assertEquals(1, images.getAdapter().getCount());
        // Tapping the image cell (its view id is iamge) opens the viewer.
        images.getAdapter().getView(0, null, images).findViewById(R.id.iamge).performClick();
        Intent look = started(detail, LookActivity.class);
        // The viewer gets full server URLs for all images of the post, plus the tapped index in
        // pos.
        assertEquals(Arrays.asList(server.store().url("/yingyuapp/userfiles/home/tupian.png")), look.getSerializableExtra("images"));
        assertEquals(0, look.getIntExtra("pos", -1));
    }

    @Test
    public void aReplyShowsUnderThePost() {
        PreferenceManager.getInstance().setUid("1");
        MainActivity main = start(MainActivity.class);
        ListView list = forum(main);
        row(list, PHONICS).findViewById(R.id.ll).performClick();
        DiscussDetailActivity detail = next(main, DiscussDetailActivity.class);
        RecyclerView replies = (RecyclerView) detail.findViewById(R.id.rv_content);
        waitFor("the post", () -> text(detail, R.id.title).equals(PHONICS));

        // Tapping the comment field opens a separate reply screen instead of editing in place.
        click(detail, R.id.pinlun_ed);
        HuifuActivity huifu = next(detail, HuifuActivity.class);
        // An empty reply is rejected and the reply screen stays open.
        click(huifu, R.id.sure);
        assertEquals("请填写内容", toast());
        assertFalse(huifu.isFinishing());

        type(huifu, R.id.content, "推荐《Phonics Kids》。");
        click(huifu, R.id.sure);
        waitFor("the reply is sent", huifu::isFinishing);
        // After the reply screen closes, the detail screen's reply list shows the new reply.
        waitFor("the reply under the post", () -> replyTexts(replies).contains("推荐《Phonics Kids》。"));
        // Removes the reply so later tests see only seeded replies.
        server.store().delete("forumReply", "content", "推荐《Phonics Kids》。");
    }

    @Test
    public void myPostsCanBeDeletedInManageMode() {
        PreferenceManager.getInstance().setUid("1");
        // A second post for uid 1 whose addtime sorts it above PHONICS in the user's own list.
        server.store().insert("forum", Store.obj("uid", "1", "typeid", "1", "title", "待删除的帖子",
                "content", "删掉我", "images", "", "addtime", "2026-09-05 10:00"));
        MainActivity main = start(MainActivity.class);
        forum(main);
        click(main, R.id.yifabu_image);
        MyDiscussActivity mine = next(main, MyDiscussActivity.class);
        ListView list = ((PullToRefreshListView) mine.findViewById(R.id.listView)).getRefreshableView();
        waitFor("my posts", () -> titles(list).equals(Arrays.asList("待删除的帖子", PHONICS)));
        // The delete control stays hidden until manage mode is on.
        assertEquals(View.GONE, row(list, "待删除的帖子").findViewById(R.id.clear_rl).getVisibility());

        // The title bar's right button switches manage mode on, and its label becomes 完成.
        click(mine, R.id.tv_right_finish);
        assertEquals("完成", text(mine, R.id.tv_right_finish));
        // The row is rebuilt from the adapter after the mode switch, so its visibility reflects
        // the new mode.
        View row = row(list, "待删除的帖子");
        assertEquals(View.VISIBLE, row.findViewById(R.id.clear_rl).getVisibility());
        row.findViewById(R.id.clear).performClick();
        waitFor("the post is gone", () -> titles(list).equals(Arrays.asList(PHONICS)));
        assertEquals("删除成功!", toast());
        // The delete also removes the record from the server's store, not only from the list.
        assertNull(server.store().find("forum", "title", "待删除的帖子"));
    }

    @Test
    public void loggedOutWriteMinePostsAndReplyOpenLogin() {
        // No uid is set here, unlike the logged-in tests.
        MainActivity main = start(MainActivity.class);
        ListView list = forum(main);
        click(main, R.id.fabu_image);
        // started consumes the login intent, so the next check sees only the next launch.
        started(main, LoginActivity.class);
        click(main, R.id.yifabu_image);
        started(main, LoginActivity.class);

        row(list, WORDS).findViewById(R.id.ll).performClick();
        DiscussDetailActivity detail = next(main, DiscussDetailActivity.class);
        click(detail, R.id.pinlun_ed);
        started(detail, LoginActivity.class);
    }

    // ---- helpers ----

    /** Opens the Forum tab and waits for the posts of the first type. */
    private static ListView forum(MainActivity main) {
        // Switches MainActivity to the forum tab.
        click(main, R.id.taolun_tv);
        // The forum fragment is looked up by its tag, taolun.
        View tab = main.getSupportFragmentManager().findFragmentByTag("taolun").getView();
        // PullToRefreshListView wraps the real ListView that holds the header and the rows.
        ListView list = ((PullToRefreshListView) tab.findViewById(R.id.listView)).getRefreshableView();
        // WORDS belongs to the first type, so its presence means the first load has finished.
        waitFor("posts", () -> titles(list).contains(WORDS));
        return list;
    }

    /** The type chips of the forum header. */
    private static TextView[] chips(ListView list) {
        // hlistview's first child is the strip with one item per type; each item's R.id.content is
        // the chip text.
        ViewGroup strip = (ViewGroup) ((ViewGroup) list.findViewById(R.id.hlistview)).getChildAt(0);
        TextView[] chips = new TextView[strip.getChildCount()];
        for (int i = 0; i < chips.length; i++) {
            chips[i] = (TextView) strip.getChildAt(i).findViewById(R.id.content);
        }
        return chips;
    }

    /**
     * Positions covered by header views are skipped; the banner, chips and marquee live there,
     * which is why list.findViewById finds them. Footers are skipped too. Each data position gets
     * a fresh view, because convertView is null. Example: 3 headers, count 6 and 1 footer visit
     * positions 3 and 4.
     */
    private static List<View> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        int headers = adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getHeadersCount() : 0;
        List<View> rows = new ArrayList<>();
        for (int i = headers; i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    /**
     * Each row's title is its R.id.content text, in adapter order.
     */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(list)) {
            titles.add(((TextView) row.findViewById(R.id.content)).getText().toString());
        }
        return titles;
    }

    /**
     * Returns the first row with an exact title match; on failure the message lists the titles
     * that were there.
     */
    private static View row(ListView list, String title) {
        for (View row : rows(list)) {
            if (((TextView) row.findViewById(R.id.content)).getText().toString().equals(title)) {
                return row;
            }
        }
        throw new AssertionError("no row " + title + " in " + titles(list));
    }

    /** The reply texts of the post screen (its header row left out). */
    @SuppressWarnings("unchecked")
    private static List<String> replyTexts(RecyclerView replies) {
        // Position 0 is the post header row, so the loop starts at 1. Each reply gets a holder
        // that is created and bound off screen.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = replies.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 1; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(replies, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(R.id.content)).getText().toString());
        }
        return texts;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly; nothing is typed key by key.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Runs queued main-thread work first, so launches posted by click handlers are recorded before
     * the intent is read.
     */
    private static Intent started(Activity from, Class<?> cls) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A one-pixel PNG in the phone's pictures folder, where the album finds it. */
    private static File photo(String name) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        }
        // The caller uses the file's name to match the uploaded image path.
        return file;
    }
}
