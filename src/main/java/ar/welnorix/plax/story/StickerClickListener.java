/*
 * Handles a tap on one sticker cell: it looks up the resource id at the holder's current layout
 * position, decodes that drawable into a Bitmap and hands both to the sheet's
 * StickerSelectionListener. The sheet is dismissed on every tap, even when no listener is set and
 * nothing is delivered.
 */
package ar.welnorix.plax.story;

import android.graphics.BitmapFactory;
import android.view.View;

class StickerClickListener implements View.OnClickListener {
    final StickerEmojiBottomSheet.StickerAdapter adapter;
    final StickerEmojiBottomSheet.StickerAdapter.StickerViewHolder holder;

    StickerClickListener(StickerEmojiBottomSheet.StickerAdapter.StickerViewHolder stickerViewHolder, StickerEmojiBottomSheet.StickerAdapter stickerAdapter) {
        this.holder = stickerViewHolder;
        this.adapter = stickerAdapter;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.sheet.listener != null) {
            this.adapter.sheet.listener.onStickerSelected(BitmapFactory.decodeResource(this.adapter.sheet.getResources(), this.adapter.stickerResIds[this.holder.getLayoutPosition()]), this.adapter.stickerResIds[this.holder.getLayoutPosition()]);
        }

        this.adapter.sheet.dismiss();
    }
}
