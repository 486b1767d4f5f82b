/*
 * Drives the Messages tab end to end under Robolectric, with RongIM keeping chats locally and the
 * test server's store holding the data. Group conversations are opened through RongIM first,
 * because RongIM keeps them in a static list that the conversation list reads. The @After logout
 * empties that list, so no test inherits another's chats. Each test clicks through real screens
 * and checks the intents they start. Where the next screen is checked too, it builds that activity
 * from the intent. Lists are read by asking their adapters for fresh rows, so rows need not be
 * laid out.
 */
package com.dorrivik.englishlearn.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivik.englishlearn.MainActivity;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.ScreenTest;
import com.dorrivik.englishlearn.activity.LoginActivity;
import com.dorrivik.englishlearn.activity.discuss.GonggaoActivity;
import com.dorrivik.englishlearn.activity.home.KechengDetailActivity;
import com.dorrivik.englishlearn.activity.news.ConversationActivity;
import com.dorrivik.englishlearn.activity.news.GroupNumActivity;
import com.dorrivik.englishlearn.activity.news.XitongNewsActivity;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.baserx.RxManager;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshGridView;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;

import com.dorrivik.stubserver.Store;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The Messages tab: the class group chats and their members, system notices, logged out. */
public class NewsTest extends ScreenTest {

    /**
     * RongIM keeps its token, group-info provider and opened group conversations in static fields.
     * Logging out clears them, so loggedOutTheNoticesOpenLogin, for one, finds an empty
     * conversation list whatever ran before it.
     */
    @After
    public void forgetConversations() {
        RongIM.getInstance().logout();
    }

    @Test
    public void classGroupChatsOpenTheChatAndItsMembers() {
        // Logged in as uid 1, unlike loggedOutTheNoticesOpenLogin, where the same taps lead to
        // login.
        PreferenceManager.getInstance().setUid("1");
        MainActivity main = start(MainActivity.class);
        // the Class tab's 答疑 opens the class's group chat (ClassFragment.java:116)
        RongIM.getInstance().startConversation(main, Conversation.ConversationType.GROUP, "2", "三年级自然拼读班");
        // RongIM lists group conversations latest first, so opening group 2 and then group 1 gives
        // ids [1, 2], which the list should name 初一英语提高班 then 三年级自然拼读班.
        RongIM.getInstance().startConversation(main, Conversation.ConversationType.GROUP, "1", "初一英语提高班");
        // Each startConversation also started a chat screen. Draining those intents here means the
        // next getNextStartedActivity is the one the list click starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // those chat screens are not under test here
        }

        click(main, R.id.xiaoxi_tv);
        ViewGroup chats = (ViewGroup) main.findViewById(R.id.conversationlist);
        // groups() yields a single "N lists" entry unless the container holds exactly one list, so
        // this waits until the list is built and names both groups in order.
        waitFor("the class groups", () -> groups(chats).equals(Arrays.asList("初一英语提高班", "三年级自然拼读班")));
        new RxManager().post("xiaoxi", "1"); // a push arrives: the groups reload, listed once
        waitFor("the new-message dot", () -> main.findViewById(R.id.dots).getVisibility() == View.VISIBLE);
        // Runs whatever the push queued on the main thread before the recount, so a reload that
        // appended the groups instead of replacing them shows up as a longer list.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("初一英语提高班", "三年级自然拼读班"), groups(chats));

        ((ViewGroup) chats.getChildAt(0)).getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        ResolveInfo target = main.getPackageManager().resolveActivity(open, 0);
        assertEquals(ConversationActivity.class.getName(), target.activityInfo.name);
        // Built from the same intent, so the chat screen takes its title, here 初一英语提高班, from that
        // uri.
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        assertEquals("初一英语提高班", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());

        // The add button opens the member screen, passing the open group's id, 1, as the extra
        // "id".
        chat.findViewById(R.id.ib_add).performClick();
        Intent members = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupNumActivity.class.getName(), members.getComponent().getClassName());
        assertEquals("1", members.getStringExtra("id"));
        GroupNumActivity num = start(GroupNumActivity.class, members);
        assertEquals("初一英语提高班", ((TextView) num.findViewById(R.id.tv_title)).getText().toString());
        GridView grid = ((PullToRefreshGridView) num.findViewById(R.id.listView)).getRefreshableView();
        // Members of group 1, read from each cell's R.id.name in adapter order.
        waitFor("the members", () -> names(grid).equals(Arrays.asList("王老师", "张小明", "芳芳")));

        grid.getAdapter().getView(2, null, grid).findViewById(R.id.ll).performClick(); // a chat with 芳芳 alone
        // The private chat's uri carries the member's uid, not the group's: 芳芳 is uid 2, the same
        // uid that pullingTheMembersDownReloadsThem enrols in group 2.
        Uri privateChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData();
        assertEquals("/conversation/private", privateChat.getPath());
        assertEquals("2", privateChat.getQueryParameter("targetId"));
        assertEquals("芳芳", privateChat.getQueryParameter("title"));
    }

    @Test
    public void pullingTheMembersDownReloadsThem() {
        Intent members = new Intent().putExtra("title", "三年级自然拼读班").putExtra("id", "2"); // as ConversationActivity
        GroupNumActivity num = start(GroupNumActivity.class, members);
        PullToRefreshGridView pull = (PullToRefreshGridView) num.findViewById(R.id.listView);
        GridView grid = pull.getRefreshableView();
        // Group 2 starts with three members; 芳芳 is not among them until the enrollment below.
        waitFor("the members", () -> names(grid).equals(Arrays.asList("李老师", "王老师", "张小明")));

        // Enrols uid 2 (芳芳) in class 2 directly in the server's store, so only a reload can bring
        // the new member into the grid.
        JsonObject joined = server.store().insert("enrollments", Store.obj("uid", "2", "banjiid", "2"));
        long now = SystemClock.uptimeMillis();
        // Fakes a downward pull on the pull-to-refresh container: press at y 0, move to 100 and
        // then to 1000, release at 1000. All four events share one timestamp.
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 1000, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 1000, 0));
        waitFor("the new member", () -> names(grid).equals(Arrays.asList("李老师", "王老师", "张小明", "芳芳")));
        // Takes the enrollment out again, so group 2 in the store is back to its three original
        // members.
        server.store().table("enrollments").remove(joined);
    }

    @Test
    public void systemNoticesOpenTheCourseOrTheNotice() {
        PreferenceManager.getInstance().setUid("1");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.xiaoxi_tv);
        click(main, R.id.xitong);
        XitongNewsActivity news = next(main, XitongNewsActivity.class);
        ListView list = ((PullToRefreshListView) news.findViewById(R.id.listView)).getRefreshableView();
        // Uid 1 has two notices: row 0 is about a course, row 1 is a plain notice.
        waitFor("my notices", () -> list.getAdapter().getCount() == 2);
        // Rows built by the adapter with a null convertView are detached views, but performClick
        // still runs their listeners.
        View course = list.getAdapter().getView(0, null, list);
        assertEquals("报名成功", ((TextView) course.findViewById(R.id.title)).getText().toString());
        View notice = list.getAdapter().getView(1, null, list);
        assertEquals("系统维护", ((TextView) notice.findViewById(R.id.title)).getText().toString());

        course.findViewById(R.id.xiangqing).performClick();
        // A course notice opens that course's detail screen, here course id 1.
        assertEquals("1", started(news, KechengDetailActivity.class).getStringExtra("id"));
        notice.findViewById(R.id.xiangqing).performClick();
        // A plain notice opens GonggaoActivity, carrying the notice's title and full text as
        // extras.
        Intent gonggao = started(news, GonggaoActivity.class);
        assertEquals("系统维护", gonggao.getStringExtra("title"));
        assertEquals("本周日凌晨2点到4点系统维护，暂停使用。", gonggao.getStringExtra("data"));
    }

    @Test
    public void loggedOutTheNoticesOpenLogin() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.xiaoxi_tv);
        click(main, R.id.xitong);
        // Opening notices while logged out starts LoginActivity instead of XitongNewsActivity.
        started(main, LoginActivity.class);
        // Zero children, not even the single list that groups() expects.
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.conversationlist)).getChildCount());
    }

    // ---- helpers ----

    /** The group names the conversation list shows (one list expected). */
    private static List<String> groups(ViewGroup container) {
        List<String> names = new ArrayList<>();
        // Returns one "N lists" entry instead of throwing, so waitFor keeps polling and a failed
        // assertion shows the count, e.g. ["0 lists"] before the list is added.
        if (container.getChildCount() != 1) {
            names.add(container.getChildCount() + " lists");
            return names;
        }
        ViewGroup list = (ViewGroup) container.getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row of the list is a TextView holding one group name.
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        // Walks every adapter item, not just the cells on screen; each getView call with a null
        // convertView builds a fresh cell.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            names.add(((TextView) cell.findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /**
     * Idles the main looper first, so a start posted by the click has run. It then checks that the
     * next started intent names cls as its component, so it suits only explicit intents. The
     * failure message names the expected class when nothing was started.
     */
    private static Intent started(Activity from, Class<?> cls) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
