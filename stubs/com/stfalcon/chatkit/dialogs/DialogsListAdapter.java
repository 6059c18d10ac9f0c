// Stand-in for the chatkit fork's DialogsListAdapter: holds the conversation list and binds each row through the app's dialog holder class.
package com.stfalcon.chatkit.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import chat.model.UserImpl;
import chat.ui.ImageLoader;
import chat.ui.MessageViewHolder;
import chat.ui.model.Dialog2;
import chat.ui.model.DialogModel;
import chat.ui.model.Message2;

import static com.stfalcon.chatkit.messages.MessageHolders.find;

public class DialogsListAdapter<D> extends RecyclerView.Adapter<DialogsListAdapter.DialogViewHolder<D>> {
    final List<D> items = new ArrayList<>();
    private final int layout;
    private final Class<?> holderClass;
    private final ImageLoader imageLoader;
    private OnDialogClickListener<D> clickListener;
    private OnDialogLongClickListener<D> longClickListener;
    private c.k.a.c.a_2.a_3 datesFormatter;

    /** The holder class needs a (View) constructor. */
    public DialogsListAdapter(int layout, Class<? extends DialogViewHolder> holderClass, ImageLoader imageLoader) {
        this.layout = layout;
        this.holderClass = holderClass;
        this.imageLoader = imageLoader;
    }

    @Override public int getItemCount() { return items.size(); }

    @Override
    @SuppressWarnings("unchecked")
    public DialogViewHolder<D> onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        try {
            Constructor<?> k = holderClass.getDeclaredConstructor(View.class);
            k.setAccessible(true);
            DialogViewHolder<D> h = (DialogViewHolder<D>) k.newInstance(v);
            h.imageLoader = imageLoader;
            // The formatter is copied only when a holder is made, so a later setDatesFormatter
            // misses existing holders, unlike chatkit's adapter, which hands it over on each bind.
            h.datesFormatter = datesFormatter;
            return h;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create holder " + holderClass.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(DialogViewHolder<D> holder, int position) {
        final D d = items.get(position);
        holder.itemView.setOnClickListener(v -> { if (clickListener != null) clickListener.onDialogClick(d); });
        holder.itemView.setOnLongClickListener(v -> { if (longClickListener != null) longClickListener.onDialogLongClick(d); return longClickListener != null; });
        holder.bind(d);
    }

    public void setItems(List<D> dialogs) { items.clear(); if (dialogs != null) items.addAll(dialogs); notifyDataSetChanged(); }
    /** The fork's a(list): setItems. */
    public void a(List<D> dialogs) { setItems(dialogs); }
    public void clear() { items.clear(); notifyDataSetChanged(); }
    /** The fork's d(): clear. */
    public void d() { clear(); }

    /** The fork's index helper: the position of the group entry whose key (getAvatar) is key, or -1. */
    public int a(List<? extends UserImpl> entries, String key) {
        for (int i = 0; entries != null && i < entries.size(); i++)
            if (key != null && key.equals(entries.get(i).getAvatar())) return i;
        return -1;
    }

    public void setOnDialogClickListener(OnDialogClickListener<D> l) { clickListener = l; }
    public void setOnDialogLongClickListener(OnDialogLongClickListener<D> l) { longClickListener = l; }
    public void setDatesFormatter(c.k.a.c.a_2.a_3 formatter) { datesFormatter = formatter; }

    public interface OnDialogClickListener<D> { void onDialogClick(D dialog); }
    public interface OnDialogLongClickListener<D> { void onDialogLongClick(D dialog); }

    /** DialogViewHolder: name, last message, date, unread count and avatar of a Dialog2 or DialogModel; bind -> b (obfuscated onBind) -> onBind. */
    public static class DialogViewHolder<D> extends MessageViewHolder<D> {
        public TextView tvName, tvDate, tvLastMessage, tvBubble;
        public ImageView ivAvatar;
        ImageLoader imageLoader;
        c.k.a.c.a_2.a_3 datesFormatter;

        public DialogViewHolder(View itemView) {
            super(itemView);
            tvName = find(itemView, "dialogName", TextView.class);
            tvDate = find(itemView, "dialogDate", TextView.class);
            tvLastMessage = find(itemView, "dialogLastMessage", TextView.class);
            tvBubble = find(itemView, "dialogUnreadBubble", TextView.class);
            ivAvatar = find(itemView, "dialogAvatar", ImageView.class);
        }

        @Override public final void bind(D dialog) { b(dialog); }
        public void b(D dialog) { onBind(dialog); }

        public void onBind(D dialog) {
            String title = null, photo = null;
            int unread = 0;
            Message2 last = null;
            if (dialog instanceof Dialog2) {
                Dialog2<?> d = (Dialog2<?>) dialog;
                title = d.getTitle(); photo = d.getPhotoUrl(); unread = d.getUnreadCount(); last = d.getLastMessage();
            } else if (dialog instanceof DialogModel) {
                DialogModel<?> d = (DialogModel<?>) dialog;
                title = d.getTitle(); photo = d.getPhotoUrl(); unread = d.getUnreadCount(); last = d.getLastMessage();
            }
            tvName.setText(title);
            tvLastMessage.setText(last != null ? last.getText() : null);
            String date = last == null ? null : datesFormatter != null ? datesFormatter.a(last.getCreatedAt()) : null;
            tvDate.setText(date != null ? date : last != null ? c.k.a.c.a_2.a(last.getCreatedAt(), c.k.a.c.a_2.b_2.STRING_DAY_MONTH_YEAR) : "");
            tvBubble.setText(String.valueOf(unread));
            tvBubble.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            if (imageLoader != null) imageLoader.loadImage(ivAvatar, photo, null);
        }
    }
}
