// Stand-in for ChatKit (not served here): the list of messages, newest at the bottom.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MessagesList extends RecyclerView {
    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
    }

    public <MESSAGE extends com.stfalcon.chatkit.commons.models.IMessage> void setAdapter(MessagesListAdapter<MESSAGE> adapter) {
        super.setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
                if (adapter.getLoadMoreListener() != null && lm.findLastVisibleItemPosition() == adapter.getItemCount() - 1 && dy != 0) {
                    // The page is always 0 here, whereas the library counts the pages it has
                    // loaded.
                    adapter.getLoadMoreListener().onLoadMore(0, adapter.getItemCount());
                }
            }
        });
    }
}
