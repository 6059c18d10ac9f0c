package chat.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base view holder that binds an item of type DATA.
 */
public abstract class MessageViewHolder<DATA> extends RecyclerView.ViewHolder {

    public MessageViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Called each time an item is shown, so it reuses the same itemView with new data.
     */
    public abstract void bind(DATA data);
}
