/*
 * Long-click handler for one row. While selection is enabled, a long click on an idle adapter
 * starts selection with that item. Once selection has started, a long click clears it only when at
 * most one item is held and that item is the one pressed. The handler then reports to the client
 * long-click listener and returns that listener's answer.
 */
package app.gallery.select;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ItemLongClickListener implements View.OnLongClickListener {
    final SelectableAdapter adapter;
    final RecyclerView.ViewHolder holder;
    final View view;

    ItemLongClickListener(SelectableAdapter adapter, RecyclerView.ViewHolder holder, View view) {
        this.adapter = adapter;
        this.holder = holder;
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false when the position is unknown leaves the long click unconsumed.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION)
            return false;
        int itemPosition = holder.getAdapterPosition() - adapter.headerCount;
        if (adapter.selectionEnabled) {
            if (!adapter.selectionStarted) {
                adapter.internalListener.onSelectionStarted();
                // Starting first sets selectionStarted, so later short clicks on other rows toggle
                // them.
                adapter.internalListener.onItemSelected(holder, itemPosition);
            } else {
                //Only the last remaining selection is undone by a long click
                if (adapter.selectedItems.size() <= 1)
                    if (adapter.selectedItems.contains(adapter.items.get(itemPosition))) {
                        // Cleared is reported before the deselect, so selectionStarted is already
                        // false when the item leaves the list.
                        adapter.internalListener.onSelectionCleared();
                        adapter.internalListener.onItemDeselected(holder, itemPosition);
                    }
            }
        }
        // With no client listener, the long click is consumed by returning true; otherwise the
        // client's answer decides, and the client gets the items index.
        return adapter.longClickListener == null || adapter.longClickListener.onItemLongClick(view, itemPosition);
    }
}
