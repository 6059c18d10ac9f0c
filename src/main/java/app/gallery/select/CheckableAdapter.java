package app.gallery.select;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.model.MediaItem;

import java.util.ArrayList;

/**
 * A SelectableAdapter with check-all controls: a click on a view given to bindCheck selects every
 * item (up to the maximum) or clears the selection, unless the interceptor refuses.
 */
public abstract class CheckableAdapter<VH extends RecyclerView.ViewHolder> extends SelectableAdapter<VH> {
    Interceptor interceptor;

    public CheckableAdapter(ArrayList<MediaItem> items) {
        super(items);
    }

    /**
     * @param selected true: a click selects all items; false: a click clears the selection.
     */
    public void bindCheck(View view, boolean selected) {
        view.setOnClickListener(new CheckClickListener(this, selected));
    }

    void applySelection(boolean selected) {
        if (selected) {
            if (!selectionStarted) internalListener.onSelectionStarted();
            for (MediaItem item : items) {
                if (selectedItems.contains(item)) continue;
                if (maxSelection > 0 && selectedItems.size() >= maxSelection) {
                    internalListener.onLimitReached();
                    break;
                }
                selectedItems.add(item);
            }
        } else if (!selectedItems.isEmpty()) {
            selectedItems.clear();
            internalListener.onSelectionCleared();
        }
        notifyDataSetChanged();
    }

    public interface Interceptor {
        /** @return false to keep the selection as it is. */
        boolean accept(boolean selected);
    }
}
