// Stand-in for the chatkit fork's MessagesListAdapter: holds the messages (newest first) with a date header before each day and binds them through MessageHolders.
package com.stfalcon.chatkit.messages;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import chat.model.MessageRecord;
import chat.ui.ImageLoader;
import chat.ui.MessageViewHolder;
import chat.ui.model.Message2;

public class MessagesListAdapter<M extends Message2> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Rows: messages and, after the last message of each day (the list is newest first), a Date. */
    final List<Object> items = new ArrayList<>();
    private final String senderId;
    private final MessageHolders holders;
    private final ImageLoader imageLoader;
    private OnMessageViewClickListener<M> viewClickListener;
    private c.k.a.c.a_2.a_3 dateHeadersFormatter;

    /** A message is outgoing when its getId() equals senderId (MessageImpl carries the sender's uid there, see MessageLoader). */
    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    @Override public int getItemCount() { return items.size(); }

    @Override
    @SuppressWarnings("unchecked")
    public int getItemViewType(int position) {
        Object o = items.get(position);
        return holders.viewType(o, !(o instanceof Date) && senderId != null && senderId.equals(((M) o).getId()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder h = holders.create(parent, viewType, imageLoader);
        if (h instanceof MessageHolders.DefaultDateHeaderViewHolder) ((MessageHolders.DefaultDateHeaderViewHolder) h).formatter = dateHeadersFormatter;
        return h;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object o = items.get(position);
        if (holder instanceof MessageHolders.BaseMessageViewHolder) {
            final M m = (M) o;
            holder.itemView.setOnClickListener(v -> onClick(v, m));
        }
        ((MessageViewHolder) holder).bind(o);
    }

    private void onClick(View v, M m) {
        if (viewClickListener != null) viewClickListener.onMessageViewClick(v, m);
    }

    /** Adds older messages at the end (top of the screen); reverse=true takes a list in time order. */
    public void addToEnd(List<M> messages, boolean reverse) {
        if (messages == null || messages.isEmpty()) return;
        List<M> l = new ArrayList<>(messages);
        if (reverse) Collections.reverse(l);
        int start = items.size();
        if (!items.isEmpty() && items.get(items.size() - 1) instanceof Date && sameDay(l.get(0), lastMessage()))
            items.remove(items.size() - 1);
        for (int i = 0; i < l.size(); i++) {
            M m = l.get(i);
            items.add(m);
            if (m.getCreatedAt() != null && (i == l.size() - 1 || !sameDay(m, l.get(i + 1)))) items.add(m.getCreatedAt());
        }
        if (start == 0) notifyDataSetChanged(); else notifyItemRangeChanged(Math.max(0, start - 1), items.size() - start + 1);
    }

    /** The fork's addMessages and a(list, reverse): addToEnd. */
    public void addMessages(List<M> messages, boolean reverse) { addToEnd(messages, reverse); }
    public void a(List<M> messages, boolean reverse) { addToEnd(messages, reverse); }

    public void clear() { items.clear(); notifyDataSetChanged(); }
    /** The fork's clearMessages and d(): clear. */
    public void clearMessages() { clear(); }
    public void d() { clear(); }

    /** refresh: redraw every row. */
    public void refresh() { notifyDataSetChanged(); }

    /** The fork's indexOfMessage and a(list, id): the position of the record whose message id (getImageUrl) is id, or -1. */
    public int indexOfMessage(List<? extends MessageRecord> records, String id) {
        for (int i = 0; records != null && i < records.size(); i++)
            if (id != null && id.equals(records.get(i).getImageUrl())) return i;
        return -1;
    }
    public int a(List<? extends MessageRecord> records, String id) { return indexOfMessage(records, id); }

    /** No message is ever selected here: redraws every row. */
    public void unselectAllItems() { notifyDataSetChanged(); }

    public void setOnMessageViewClickListener(OnMessageViewClickListener<M> l) { viewClickListener = l; }
    public void setDateHeadersFormatter(c.k.a.c.a_2.a_3 formatter) { dateHeadersFormatter = formatter; }

    @SuppressWarnings("unchecked")
    private M lastMessage() {
        for (int i = items.size() - 1; i >= 0; i--) if (!(items.get(i) instanceof Date)) return (M) items.get(i);
        return null;
    }

    private static boolean sameDay(Message2 a, Message2 b) {
        if (a == null || b == null || a.getCreatedAt() == null || b.getCreatedAt() == null) return false;
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTime(b.getCreatedAt());
        return c.k.a.c.a_2.sameDay(a.getCreatedAt(), day);
    }

    public interface OnMessageViewClickListener<M> { void onMessageViewClick(View view, M message); }

    /** OnMessageViewClickListener under its obfuscated name. */
    public interface e_2<M> extends OnMessageViewClickListener<M> {
        void a(View view, M message);
        default void onMessageViewClick(View view, M message) { a(view, message); }
    }

    /** The fork's old names for the text holders. */
    public static class IncomingMessageViewHolder<M extends Message2> extends MessageHolders.IncomingTextMessageViewHolder<M> {
        public IncomingMessageViewHolder(View itemView) { super(itemView); }
    }

    public static class OutcomingMessageViewHolder<M extends Message2> extends MessageHolders.OutcomingTextMessageViewHolder<M> {
        public OutcomingMessageViewHolder(View itemView) { super(itemView); }
    }
}
