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
    private final ArrayList<M> selected = new ArrayList<>();
    private SelectionListener selectionListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMessageClickListener<M> clickListener;
    private OnMessageLongClickListener<M> longClickListener;
    private OnMessageViewClickListener<M> viewClickListener;
    private c.k.a.c.a_2.a_3 dateHeadersFormatter;
    RecyclerView list;

    public MessagesListAdapter(String senderId, ImageLoader imageLoader) { this(senderId, new MessageHolders(), imageLoader); }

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
            ((MessageHolders.BaseMessageViewHolder) holder).isSelected = selected.contains(m);
            holder.itemView.setOnClickListener(v -> onClick(v, m));
            holder.itemView.setOnLongClickListener(v -> onLongClick(m));
        }
        ((MessageViewHolder) holder).bind(o);
    }

    private void onClick(View v, M m) {
        if (selectionListener != null && !selected.isEmpty()) { toggle(m); return; }
        if (clickListener != null) clickListener.onMessageClick(m);
        if (viewClickListener != null) viewClickListener.onMessageViewClick(v, m);
    }

    private boolean onLongClick(M m) {
        if (selectionListener != null) { toggle(m); return true; }
        if (longClickListener != null) { longClickListener.onMessageLongClick(m); return true; }
        return false;
    }

    private void toggle(M m) {
        if (!selected.remove(m)) selected.add(m);
        notifyItemChanged(items.indexOf(m));
        selectionListener.onSelectionChanged(selected.size());
    }

    /** Adds a new message at the bottom (start of the list), with a header if it opens a new day; scrolls to it if asked. */
    public void addToStart(M message, boolean scroll) {
        boolean newDay = items.isEmpty() || !sameDay(message, firstMessage());
        items.add(0, message);
        if (newDay && message.getCreatedAt() != null) items.add(1, message.getCreatedAt()); else newDay = false;
        notifyItemRangeInserted(0, newDay ? 2 : 1);
        if (scroll && list != null) list.scrollToPosition(0);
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

    /** Replaces the message with the same id; false if there is none. */
    public boolean update(M message) { return update(message.getId(), message); }
    public boolean update(String oldId, M message) {
        int i = indexOfId(oldId);
        if (i < 0) return false;
        items.set(i, message);
        notifyItemChanged(i);
        return true;
    }

    public void delete(M message) { deleteById(message.getId()); }

    /** Removes the message with this id, and its day header when nothing else is left of that day. */
    public void deleteById(String id) {
        int i = indexOfId(id);
        if (i < 0) return;
        items.remove(i);
        if (i < items.size() && items.get(i) instanceof Date && (i == 0 || items.get(i - 1) instanceof Date)) items.remove(i);
        notifyDataSetChanged();
    }

    public boolean isEmpty() { return items.isEmpty(); }

    public void clear() { items.clear(); selected.clear(); notifyDataSetChanged(); }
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

    public void enableSelectionMode(SelectionListener listener) { selectionListener = listener; }
    public void disableSelectionMode() { selectionListener = null; unselectAllItems(); }
    public ArrayList<M> getSelectedMessages() { return new ArrayList<>(selected); }
    public void unselectAllItems() {
        selected.clear();
        notifyDataSetChanged();
        if (selectionListener != null) selectionListener.onSelectionChanged(0);
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) { loadMoreListener = listener; }
    public void setOnMessageClickListener(OnMessageClickListener<M> l) { clickListener = l; }
    public void setOnMessageLongClickListener(OnMessageLongClickListener<M> l) { longClickListener = l; }
    public void setOnMessageViewClickListener(OnMessageViewClickListener<M> l) { viewClickListener = l; }
    public void setDateHeadersFormatter(c.k.a.c.a_2.a_3 formatter) { dateHeadersFormatter = formatter; }

    /** Called by MessagesList when the oldest row comes into view. */
    void loadMore() {
        int count = 0;
        for (Object o : items) if (!(o instanceof Date)) count++;
        if (loadMoreListener != null) loadMoreListener.onLoadMore(count / 20 + 1, count);
    }

    private int indexOfId(String id) {
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            if (o instanceof Message2 && id != null && id.equals(((Message2) o).getId())) return i;
        }
        return -1;
    }

    private M firstMessage() { return message(0, 1); }
    private M lastMessage() { return message(items.size() - 1, -1); }

    @SuppressWarnings("unchecked")
    private M message(int from, int step) {
        for (int i = from; i >= 0 && i < items.size(); i += step) if (!(items.get(i) instanceof Date)) return (M) items.get(i);
        return null;
    }

    private static boolean sameDay(Message2 a, Message2 b) {
        if (a == null || b == null || a.getCreatedAt() == null || b.getCreatedAt() == null) return false;
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTime(b.getCreatedAt());
        return c.k.a.c.a_2.sameDay(a.getCreatedAt(), day);
    }

    public interface SelectionListener { void onSelectionChanged(int count); }
    public interface OnLoadMoreListener { void onLoadMore(int page, int totalItemsCount); }
    public interface OnMessageClickListener<M> { void onMessageClick(M message); }
    public interface OnMessageLongClickListener<M> { void onMessageLongClick(M message); }
    public interface OnMessageViewClickListener<M> { void onMessageViewClick(View view, M message); }

    /** OnMessageViewClickListener under its obfuscated name. */
    public interface e_2<M> extends OnMessageViewClickListener<M> {
        void a(View view, M message);
        default void onMessageViewClick(View view, M message) { a(view, message); }
    }

    /** The fork's old names for the text holders. */
    public static class IncomingMessageViewHolder<M extends Message2> extends MessageHolders.IncomingTextMessageViewHolder<M> {
        public IncomingMessageViewHolder(View itemView) { super(itemView); }
        public IncomingMessageViewHolder(View itemView, Object payload) { super(itemView, payload); }
    }

    public static class OutcomingMessageViewHolder<M extends Message2> extends MessageHolders.OutcomingTextMessageViewHolder<M> {
        public OutcomingMessageViewHolder(View itemView) { super(itemView); }
        public OutcomingMessageViewHolder(View itemView, Object payload) { super(itemView, payload); }
    }
}
