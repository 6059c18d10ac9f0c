package app.gallery.select;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.media.model.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link RecyclerView} Adapter that adds support for selecting multiple items to the existing {@link RecyclerView.Adapter}.
 * It also provides convenience methods for querying and changing an adapter's selection.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Stored by reference, so outside edits to the list change what positions refer to.
     */
    ArrayList<MediaItem> items;
    ArrayList<MediaItem> selectedItems = new ArrayList<>();
    boolean selectionStarted = false;
    boolean selectionEnabled = false;
    boolean selectOnClick = false;
    boolean singleSelect = false;
    /**
     * Only values above 0 act as a limit, so -1 means unlimited.
     */
    int maxSelection = -1;
    int headerCount = 0;
    OnItemClickListener clickListener;
    OnItemLongClickListener longClickListener;
    SelectionListener<VH> selectionListener;
    /**
     * Click listeners route every event through here, so the adapter state is updated before the
     * client hears of it.
     */
    SelectionListener<VH> internalListener = new SelectionCallbackForwarder(this);

    /**
     * @param items The list of items to bind to the adapter
     */
    public SelectableAdapter(ArrayList<MediaItem> items) {
        this.items = items;
    }

    /**
     * @param view     The {@link View view} of the item to be selected or deselected.
     * @param position The position of the item within the adapter's list
     * @param isChecked A flag indicating whether a new selection has been made or a selection has been undone.
     */
    void updateSelection(View view, int position, boolean isChecked) {
        // A selected item is added only if absent, so the list never holds duplicates.
        if (isChecked) {
            if (!selectedItems.contains(items.get(position))) {
                selectedItems.add(items.get(position));
            }
        } else {
            // The cleared event fires only when a removal actually empties the list.
            if (selectedItems.remove(items.get(position))) {
                if(selectedItems.isEmpty())
                    internalListener.onSelectionCleared();
            }
        }
    }

    /**
     * Deselects the item at the specified position.
     *
     * @param position The position of the item within the adapter's list
     */
    final void deselectAt(int position) {
        // This does not rebind the row. Callers pair it with selectAt so the view is redrawn.
        if (selectedItems.remove(items.get(position))) {
            if(selectedItems.isEmpty()) {
                internalListener.onSelectionCleared();
            }
        }
    }

    @CallSuper
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // The base adapter forwards this call to the two-argument onBindViewHolder, so payload
        // binds also reattach listeners.
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * This method registers {@link SelectableAdapter.SelectionListener listeners} that are notified of changes in
     * item selection.
     *
     * @param selectionListener The listener object that will be notified when this adapter's selection changes.
     */
    public void setSelectionListener(SelectionListener<VH> selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * This method sets the list of items to be selected
     *
     * @param selectedItems The items to mark as selected, or null to clear the selection
     */
    public void setSelectedItems(ArrayList<MediaItem> selectedItems) {
        // Null gives a fresh empty list. Otherwise the caller's list is kept by reference, and
        // later edits on either side are shared.
        this.selectedItems = selectedItems == null ? new ArrayList<MediaItem>() : selectedItems;
    }

    /**
     * Enable the adapter to be put into a selection state
     *
     * @param selectionEnabled Whether the adapter can be put into a selection state
     */
    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    /**
     * Allows a client to check whether an item is currently selected.
     * @param media The {@link MediaItem} object to check.
     * @return true iff the item is selected.
     */
    public boolean isSelected(MediaItem media){
        return selectedItems.contains(media);
    }

    @CallSuper
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        View holderView = holder.itemView;
        // Holders are recycled across positions, so listeners are attached anew on every bind.
        // They read the holder's position at click time.
        holderView.setOnClickListener(new ItemClickListener(this, holder));
        updateSelection(holderView, position, selectedItems.contains(items.get(position)));
        holderView.setOnLongClickListener(new ItemLongClickListener(this, holder, holderView));
    }

    /**
     * Allow selection while the adapter is not in a selection state by clicking on items
     *
     * @param selectOnClick Whether clicking on items will trigger selection
     */
    public void setSelectOnClick(boolean selectOnClick) {
        // Turning selectOnClick on also enables selection. Turning it off leaves selectionEnabled
        // as it was.
        selectionEnabled = selectOnClick || selectionEnabled;
        this.selectOnClick = selectOnClick;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * This method returns a list of all the items that were selected
     *
     * @return A List containing all the items that were selected in the adapter
     */
    public ArrayList<MediaItem> getSelectedItems() {
        // Returns the live list rather than a copy, so changes made to it alter the selection.
        return selectedItems;
    }

    /**
     * Notifies that the item at the specified index has changed, so that it is bound again.
     *
     * @param position The index of the item within the RecyclerView.Adapter.
     */
    public void selectAt(int position) {
        // This only asks for a rebind; it does not add the item to selectedItems.
        notifyItemChanged(position);
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    /**
     * Sets the upper bound to how many items this adapter can manage selection for.
     *
     * @param maxSelection The maximum number of selections this Adapter can manage.
     */
    public void setMaxSelection(int maxSelection) {
        // A value of 0 or less leaves the selection count unlimited.
        this.maxSelection = maxSelection;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    public interface SelectionListener<VH> {

        /**
         * This method is called when an item is selected.
         *
         * @param itemView The view holder of the selected item.
         * @param position The position of the item within the list.
         */
        void onItemSelected(VH itemView, int position);

        /**
         * This method is called when an item is deselected.
         *
         * @param itemView The view holder of the deselected item.
         * @param position The position of the item within the list.
         */
        void onItemDeselected(VH itemView, int position);

        /**
         * This method is called when no further item can be selected because the maximum was reached.
         */
        void onLimitReached();

        /**
         * This method is called when the adapter enters the selection state.
         */
        void onSelectionStarted();

        /**
         * This method is called when the currently selected items are cleared.
         */
        void onSelectionCleared();

    }
}
