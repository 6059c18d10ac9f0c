// Stand-in for the chatkit fork's MessagesList: a RecyclerView laid out bottom-up that asks its adapter for older messages at the top.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MessagesList extends RecyclerView {
    public MessagesList(Context context) { super(context); }
    public MessagesList(Context context, AttributeSet attrs) { super(context, attrs); }
    public MessagesList(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public <M extends chat.ui.model.Message2> void setAdapter(final MessagesListAdapter<M> adapter) {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
        adapter.list = this;
        super.setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            @Override public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy < 0 && !rv.canScrollVertically(-1)) adapter.loadMore();
            }
        });
    }
}
