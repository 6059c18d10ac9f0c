// Stand-in for the chatkit fork's MessagesList: a RecyclerView laid out bottom-up.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike chatkit, adds no scroll listener for loading older messages.
 */
public class MessagesList extends RecyclerView {
    public MessagesList(Context context, AttributeSet attrs) { super(context, attrs); }

    public <M extends chat.ui.model.Message2> void setAdapter(final MessagesListAdapter<M> adapter) {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
        super.setAdapter(adapter);
    }
}
