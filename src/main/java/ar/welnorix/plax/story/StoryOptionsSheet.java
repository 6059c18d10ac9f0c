/*
 * Shows a five-column grid of emoji for AddStory's emoji tool. setupDialog inflates the sheet,
 * attaches SheetStateCallback to its bottom sheet behavior, and fills the grid from the
 * story_emoji string array through SheetItemAdapter. Each holder's click goes to
 * SheetItemClickListener, which gets both the holder and its adapter. The adapter's sheet field
 * links back to this fragment, whose listener field the caller sets before show.
 */
package ar.welnorix.plax.story;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.meetnewpeople.chatonline.R;

import java.util.Arrays;
import java.util.List;

/**
 * The emoji tool of AddStory: a bottom sheet grid of emoji. A tap hands the emoji to listener and
 * closes the sheet (SheetItemClickListener), as does sliding it away (SheetStateCallback).
 */
public class StoryOptionsSheet extends BottomSheetDialogFragment {
    /**
     * Nothing in this class sets it, so the caller must assign it before the sheet is shown.
     */
    ItemListener listener;

    public interface ItemListener {
        void onItemSelected(String item);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View view = View.inflate(getContext(), R.layout.fragment_bottom_sticker_emoji_dialog, null);
        dialog.setContentView(view);
        // The bottom sheet behavior sits on the layout params of the view's parent, which exists
        // only after dialog.setContentView. Any other kind of behavior gets no callback.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams()).getBehavior();
        if (behavior instanceof BottomSheetBehavior)
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(new SheetStateCallback(this));
        RecyclerView grid = view.findViewById(R.id.rvEmoji);
        // Five emoji per row.
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        grid.setAdapter(new SheetItemAdapter(Arrays.asList(getResources().getStringArray(R.array.story_emoji))));
    }

    /**
     * A package-visible way to close the sheet.
     */
    void hideSheet() {
        dismiss();
    }

    class SheetItemAdapter extends RecyclerView.Adapter<SheetItemAdapter.SheetItemViewHolder> {
        /**
         * Points back at the enclosing sheet, so code holding only the adapter can reach the sheet
         * and its listener.
         */
        final StoryOptionsSheet sheet = StoryOptionsSheet.this;
        final List<String> items;

        SheetItemAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public SheetItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SheetItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_emoji, parent, false));
        }

        @Override
        public void onBindViewHolder(SheetItemViewHolder holder, int position) {
            // Each row shows one emoji string as text.
            holder.emojiView.setText(items.get(position));
        }

        class SheetItemViewHolder extends RecyclerView.ViewHolder {
            final SheetItemAdapter adapter = SheetItemAdapter.this;
            final TextView emojiView;

            SheetItemViewHolder(View view) {
                super(view);
                emojiView = view.findViewById(R.id.txtEmoji);
                // The click listener is set once per holder in the constructor, not in
                // onBindViewHolder, so rebinding a recycled row adds no second listener.
                view.setOnClickListener(new SheetItemClickListener(this, SheetItemAdapter.this));
            }
        }
    }
}
