// Stand-in for ChatKit (not served here): messages as rows, newest first; the sender's own on the right.
package com.stfalcon.chatkit.messages;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import java.util.ArrayList;
import java.util.List;

public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MessagesListAdapter.Holder> {
    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    private final String senderId;
    private final List<MESSAGE> items = new ArrayList<>();
    private OnLoadMoreListener loadMoreListener;

    /**
     * The image loader is ignored, so no avatars are shown.
     */
    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this.senderId = senderId;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) { this.loadMoreListener = listener; }

    OnLoadMoreListener getLoadMoreListener() { return loadMoreListener; }

    /** Adds older messages after the ones shown; reverse when the list comes newest last. */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        List<MESSAGE> copy = new ArrayList<>(messages);
        if (reverse) java.util.Collections.reverse(copy);
        int start = items.size();
        items.addAll(copy);
        notifyItemRangeInserted(start, copy.size());
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() { return items.isEmpty(); }

    public MESSAGE getItem(int position) { return items.get(position); }

    @Override
    public int getItemCount() { return items.size(); }

    /**
     * Rows are plain TextViews, without the library's bubbles, avatars, times or date headers.
     */
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(24, 12, 24, 12);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MESSAGE m = items.get(position);
        boolean mine = senderId.equals(m.getUser().getId());
        TextView view = (TextView) holder.itemView;
        String name = m.getUser().getName();
        view.setText((name == null || name.isEmpty() ? "" : name + ": ") + m.getText());
        view.setGravity(mine ? Gravity.END : Gravity.START);
    }
}
