/*
 * Sits between the row click handlers and the client's selection listener: it updates the
 * adapter's selection list and state flags, then forwards each event to the client listener if one
 * is set. In single-select mode it first drops the earlier choice, and it checks maxSelection
 * before adding. While single-select is on, start, limit and clear events are held back from the
 * client, but item select and deselect events still reach it.
 */
package app.gallery.select;

import androidx.recyclerview.widget.RecyclerView;

class SelectionCallbackForwarder implements SelectableAdapter.SelectionListener {
    final SelectableAdapter adapter;

    SelectionCallbackForwarder(SelectableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(Object data, int position) {
        onItemSelected((RecyclerView.ViewHolder) data, position);
    }

    @Override
    public void onItemDeselected(Object data, int position) {
        onItemDeselected((RecyclerView.ViewHolder) data, position);
    }

    @Override
    public void onSelectionStarted() {
        adapter.selectionStarted = true;
        if (!adapter.singleSelect && adapter.selectionListener != null)
            adapter.selectionListener.onSelectionStarted();
    }

    @Override
    public void onLimitReached() {
        if (!adapter.singleSelect && adapter.selectionListener != null)
            adapter.selectionListener.onLimitReached();
    }

    public void onItemSelected(RecyclerView.ViewHolder holder, int position) {
        // In single-select mode the previous selection is dropped and its item rebound
        if (adapter.singleSelect) {
            if (adapter.selectedItems.size() > 0){
                // indexOf yields -1 if the earlier item is no longer in the list, and then nothing
                // is deselected.
                int previouslySelected = adapter.items.indexOf(adapter.selectedItems.get(0));
                if (previouslySelected >= 0) {
                    adapter.deselectAt(previouslySelected);
                    adapter.selectAt(previouslySelected);
                }
            }
        }
        // A maxSelection of zero or below, such as the default -1, means no limit. With
        // maxSelection 3 and three items held, the call reports the limit and adds nothing. In
        // single-select mode the earlier item has already been removed, so a limit of 1 still lets
        // the choice move.
        if (adapter.maxSelection > 0 && adapter.selectedItems.size() >= adapter.maxSelection) {
            onLimitReached();
            return;
        }
        // Adds the item only if it is not already in the list.
        adapter.updateSelection(holder.itemView, position, true);
        if (adapter.selectionListener != null)
            adapter.selectionListener.onItemSelected(holder, position);
    }

    public void onItemDeselected(RecyclerView.ViewHolder holder, int position) {
        // If this removal empties the list, updateSelection reports onSelectionCleared before the
        // client hears of the deselect.
        adapter.updateSelection(holder.itemView, position, false);
        if (adapter.selectionListener != null)
            adapter.selectionListener.onItemDeselected(holder, position);
    }

    @Override
    public void onSelectionCleared() {
        // With the flag reset, the next short click no longer toggles selection unless
        // select-on-click is on.
        adapter.selectionStarted = false;
        if (!adapter.singleSelect && adapter.selectionListener != null)
            adapter.selectionListener.onSelectionCleared();
    }
}
