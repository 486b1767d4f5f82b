// Stand-in for Rong IM SDK (io.rong.imkit.RongIM): no IM service. Opening a conversation starts
// the app's own screen through rong://<package>/conversation/<type>?targetId=..&title=..,
// as the SDK does, and keeps a group conversation in the local list (ConversationListFragment shows
// it, named through the app's GroupInfoProvider); everything else only keeps or forgets local state.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.List;

public class RongIM {

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static GroupInfoProvider groupInfoProvider;
    private static String token;
    // Local conversation list: the group ids the app opened a conversation with, latest first.
    private static final List<String> groupConversations = new ArrayList<>();

    public static void init(Context context) {
    }

    // No IM service: the token is only kept.
    public static void connect(String userToken) {
        token = userToken;
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
    }

    public void startConversation(Context context, Conversation.ConversationType type,
                                  String targetId, String title) {
        if (targetId != null && type == Conversation.ConversationType.GROUP) {
            groupConversations.remove(targetId);
            groupConversations.add(0, targetId);
        }
        Uri.Builder uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(type.getName());
        if (targetId != null) {
            uri.appendQueryParameter("targetId", targetId);
        }
        if (title != null) {
            uri.appendQueryParameter("title", title);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void logout() {
        groupInfoProvider = null;
        token = null;
        groupConversations.clear();
    }

    /** The local group conversations, latest first (read by ConversationListFragment). */
    public static List<String> getGroupConversations() {
        return new ArrayList<>(groupConversations);
    }

    /** The group as the app's GroupInfoProvider names it (null when none is set). */
    public static Group getGroupInfo(String groupId) {
        return groupInfoProvider == null ? null : groupInfoProvider.getGroupInfo(groupId);
    }
}
