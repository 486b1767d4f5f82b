// Stand-in for Rong IM SDK (ConversationListFragment): no IM service. Lists the group conversations
// the app opened (RongIM.startConversation), each named through the app's GroupInfoProvider
// (the id when none); a tap opens the conversation again through its rong:// URI, as the SDK does.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

public class ConversationListFragment extends Fragment {

    private Uri uri;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (final String id : RongIM.getGroupConversations()) {
            Group group = RongIM.getGroupInfo(id);
            final String name = group != null ? group.getName() : id;
            TextView row = new TextView(inflater.getContext());
            row.setText(name);
            row.setPadding(30, 30, 30, 30);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.GROUP, id, name);
                }
            });
            list.addView(row);
        }
        return list;
    }
}
