/*
 * Shows a bottom sheet with a three-column grid of built-in sticker images; tapping one sends its
 * decoded Bitmap and resource id to the StickerSelectionListener and closes the sheet. The
 * constructor builds a StickerSheetCallback, so it already exists when setupDialog attaches it to
 * the sheet's BottomSheetBehavior. That callback dismisses the fragment once the sheet is hidden.
 * StickerAdapter holds the resource ids and binds them to row images, and each holder it creates
 * gets a StickerClickListener that reads the id at the tapped position. onPause sets
 * AppGlobals.stickerSheetClosed to true.
 */
package ar.welnorix.plax.story;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ar.welnorix.plax.global.AppGlobals;

public class StickerEmojiBottomSheet extends BottomSheetDialogFragment {
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
    StickerSelectionListener listener;

    public StickerEmojiBottomSheet() {
        // Created before setupDialog can run, so the behaviour lookup below always has a callback
        // to attach.
        this.bottomSheetCallback = new StickerSheetCallback(this);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated with no parent and set as the dialog's content, so its parent afterwards is the
        // sheet container supplied by the dialog.
        View inflate = View.inflate(getContext(), com.meetnewpeople.chatonline.R.layout.fragment_bottom_sticker_emoji_dialog, null);
        dialog.setContentView(inflate);
        // Relies on that container's layout params being CoordinatorLayout.LayoutParams; any other
        // type throws ClassCastException here. When no BottomSheetBehavior is attached, no hide
        // callback is set.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) inflate.getParent()).getLayoutParams()).getBehavior();
        if (behavior != null && (behavior instanceof BottomSheetBehavior)) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(this.bottomSheetCallback);
        }
        ((View) inflate.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // The container was made transparent just above, so only the inflated layout's own
        // background is drawn. The grid uses three columns and the default vertical direction.
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(com.meetnewpeople.chatonline.R.id.rvEmoji);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // A fresh adapter each time setupDialog runs; it rebuilds the same fixed id table in its
        // constructor.
        recyclerView.setAdapter(new StickerAdapter());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    /**
     * Read only when a sticker is tapped, so it can be set after the sheet is shown.
     */
    public void setListener(StickerSelectionListener stickerSelectionListener) {
        this.listener = stickerSelectionListener;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set on every pause, including the one that comes with dismissal; nothing in this class
        // sets it back to false.
        AppGlobals.stickerSheetClosed = true;
    }

    /**
     * The bitmap is decoded from resId with the fragment's resources, so both values describe the
     * same sticker.
     */
    public interface StickerSelectionListener {
        void onStickerSelected(Bitmap bitmap, int resId);
    }

    /**
     * An adapter position is the index into stickerResIds, both when binding and in
     * StickerClickListener.
     */
    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
        /**
         * Handle on the enclosing sheet, which StickerClickListener uses for resources, the
         * listener and dismissal.
         */
        final StickerEmojiBottomSheet sheet = StickerEmojiBottomSheet.this;
        int[] stickerResIds;

        class StickerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            StickerViewHolder(View view) {
                super(view);
                this.imageView = (ImageView) view.findViewById(com.meetnewpeople.chatonline.R.id.imgSticker);
                // The listener reads the position when tapped, not when created, so a recycled
                // holder reports the sticker it currently shows.
                view.setOnClickListener(new StickerClickListener(this, StickerAdapter.this));
            }
        }

        StickerAdapter() {
            // The size must match the assignments below: 71 slots, indices 0 to 70, filled with
            // aa, bb and then st1 to st69 in order. To add a sticker, grow this size and append an
            // assignment; getItemCount follows the array length.
            int[] iArr = new int[71];

            iArr[0] = com.meetnewpeople.chatonline.R.drawable.aa;
            iArr[1] = com.meetnewpeople.chatonline.R.drawable.bb;
            iArr[2] = com.meetnewpeople.chatonline.R.drawable.st1;
            iArr[3] = com.meetnewpeople.chatonline.R.drawable.st2;
            iArr[4] = com.meetnewpeople.chatonline.R.drawable.st3;
            iArr[5] = com.meetnewpeople.chatonline.R.drawable.st4;
            iArr[6] = com.meetnewpeople.chatonline.R.drawable.st5;
            iArr[7] = com.meetnewpeople.chatonline.R.drawable.st6;
            iArr[8] = com.meetnewpeople.chatonline.R.drawable.st7;
            iArr[9] = com.meetnewpeople.chatonline.R.drawable.st8;
            iArr[10] = com.meetnewpeople.chatonline.R.drawable.st9;
            iArr[11] = com.meetnewpeople.chatonline.R.drawable.st10;
            iArr[12] = com.meetnewpeople.chatonline.R.drawable.st11;
            iArr[13] = com.meetnewpeople.chatonline.R.drawable.st12;
            iArr[14] = com.meetnewpeople.chatonline.R.drawable.st13;
            iArr[15] = com.meetnewpeople.chatonline.R.drawable.st14;
            iArr[16] = com.meetnewpeople.chatonline.R.drawable.st15;
            iArr[17] = com.meetnewpeople.chatonline.R.drawable.st16;
            iArr[18] = com.meetnewpeople.chatonline.R.drawable.st17;
            iArr[19] = com.meetnewpeople.chatonline.R.drawable.st18;
            iArr[20] = com.meetnewpeople.chatonline.R.drawable.st19;
            iArr[21] = com.meetnewpeople.chatonline.R.drawable.st20;
            iArr[22] = com.meetnewpeople.chatonline.R.drawable.st21;
            iArr[23] = com.meetnewpeople.chatonline.R.drawable.st22;
            iArr[24] = com.meetnewpeople.chatonline.R.drawable.st23;
            iArr[25] = com.meetnewpeople.chatonline.R.drawable.st24;
            iArr[26] = com.meetnewpeople.chatonline.R.drawable.st25;
            iArr[27] = com.meetnewpeople.chatonline.R.drawable.st26;
            iArr[28] = com.meetnewpeople.chatonline.R.drawable.st27;
            iArr[29] = com.meetnewpeople.chatonline.R.drawable.st28;
            iArr[30] = com.meetnewpeople.chatonline.R.drawable.st29;
            iArr[31] = com.meetnewpeople.chatonline.R.drawable.st30;
            iArr[32] = com.meetnewpeople.chatonline.R.drawable.st31;
            iArr[33] = com.meetnewpeople.chatonline.R.drawable.st32;
            iArr[34] = com.meetnewpeople.chatonline.R.drawable.st33;
            iArr[35] = com.meetnewpeople.chatonline.R.drawable.st34;
            iArr[36] = com.meetnewpeople.chatonline.R.drawable.st35;
            iArr[37] = com.meetnewpeople.chatonline.R.drawable.st36;
            iArr[38] = com.meetnewpeople.chatonline.R.drawable.st37;
            iArr[39] = com.meetnewpeople.chatonline.R.drawable.st38;
            iArr[40] = com.meetnewpeople.chatonline.R.drawable.st39;
            iArr[41] = com.meetnewpeople.chatonline.R.drawable.st40;
            iArr[42] = com.meetnewpeople.chatonline.R.drawable.st41;
            iArr[43] = com.meetnewpeople.chatonline.R.drawable.st42;
            iArr[44] = com.meetnewpeople.chatonline.R.drawable.st43;
            iArr[45] = com.meetnewpeople.chatonline.R.drawable.st44;
            iArr[46] = com.meetnewpeople.chatonline.R.drawable.st45;
            iArr[47] = com.meetnewpeople.chatonline.R.drawable.st46;
            iArr[48] = com.meetnewpeople.chatonline.R.drawable.st47;
            iArr[49] = com.meetnewpeople.chatonline.R.drawable.st48;
            iArr[50] = com.meetnewpeople.chatonline.R.drawable.st49;
            iArr[51] = com.meetnewpeople.chatonline.R.drawable.st50;
            iArr[52] = com.meetnewpeople.chatonline.R.drawable.st51;
            iArr[53] = com.meetnewpeople.chatonline.R.drawable.st52;
            iArr[54] = com.meetnewpeople.chatonline.R.drawable.st53;
            iArr[55] = com.meetnewpeople.chatonline.R.drawable.st54;
            iArr[56] = com.meetnewpeople.chatonline.R.drawable.st55;
            iArr[57] = com.meetnewpeople.chatonline.R.drawable.st56;
            iArr[58] = com.meetnewpeople.chatonline.R.drawable.st57;
            iArr[59] = com.meetnewpeople.chatonline.R.drawable.st58;
            iArr[60] = com.meetnewpeople.chatonline.R.drawable.st59;
            iArr[61] = com.meetnewpeople.chatonline.R.drawable.st60;
            iArr[62] = com.meetnewpeople.chatonline.R.drawable.st61;
            iArr[63] = com.meetnewpeople.chatonline.R.drawable.st62;
            iArr[64] = com.meetnewpeople.chatonline.R.drawable.st63;
            iArr[65] = com.meetnewpeople.chatonline.R.drawable.st64;
            iArr[66] = com.meetnewpeople.chatonline.R.drawable.st65;
            iArr[67] = com.meetnewpeople.chatonline.R.drawable.st66;
            iArr[68] = com.meetnewpeople.chatonline.R.drawable.st67;
            iArr[69] = com.meetnewpeople.chatonline.R.drawable.st68;
            iArr[70] = com.meetnewpeople.chatonline.R.drawable.st69;
            this.stickerResIds = iArr;
        }

        @Override
        public int getItemCount() {
            // Taken from the array, so the grid shows exactly as many cells as there are ids.
            return this.stickerResIds.length;
        }

        @Override
        public void onBindViewHolder(StickerViewHolder stickerViewHolder, int position) {
            // position stays within 0 to length-1 because the count comes from the same array.
            stickerViewHolder.imageView.setImageResource(this.stickerResIds[position]);
        }

        @Override
        public StickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
            return new StickerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(com.meetnewpeople.chatonline.R.layout.row_sticker, viewGroup, false));
        }
    }
}
