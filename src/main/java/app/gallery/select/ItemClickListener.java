/*
 * Click handler for one row: it turns the holder's position into an index into the adapter's
 * items, toggles that item's selection through the adapter's internal listener when selection
 * applies, then passes the click on to any client listener.
 */
package app.gallery.select;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ItemClickListener implements View.OnClickListener {
    final SelectableAdapter adapter;
    final RecyclerView.ViewHolder holder;

    ItemClickListener(SelectableAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A holder whose position is unknown, for example after its item was removed, reports
        // NO_POSITION; the click is then dropped, so neither the selection nor the client listener
        // sees it.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION)
            return;
        // Header rows come before the items, so with headerCount 2 the holder at adapter position
        // 5 maps to items index 3.
        int itemPosition = holder.getAdapterPosition() - adapter.headerCount;
        // A click toggles selection only while selection is enabled and either a selection is
        // already in progress or select-on-click is on; otherwise it only reaches the client
        // listener.
        if (adapter.selectionEnabled && (adapter.selectionStarted || adapter.selectOnClick)) {
            if (!adapter.selectedItems.contains(adapter.items.get(itemPosition)))
                adapter.internalListener.onItemSelected(holder, itemPosition);
            else {
                adapter.internalListener.onItemDeselected(holder, itemPosition);
                if (adapter.selectedItems.isEmpty())
                    adapter.internalListener.onSelectionCleared();
            }
        }
        // The client listener is called whether or not the selection changed, and it receives the
        // items index rather than the adapter position.
        if (adapter.clickListener != null)
            adapter.clickListener.onItemClick(v, itemPosition);
    }
}
