/*
 * Dismisses the owning sticker sheet when its behaviour reports the hidden state, so swiping the
 * sheet away also removes the fragment; slide offsets are ignored.
 */
package ar.welnorix.plax.story;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

class StickerSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final StickerEmojiBottomSheet sheet;

    StickerSheetCallback(StickerEmojiBottomSheet stickerEmojiBottomSheet) {
        this.sheet = stickerEmojiBottomSheet;
    }

    @Override
    public void onSlide(View view, float f) {
    }

    @Override
    public void onStateChanged(View view, int newState) {
        // 5: sheet hidden
        if (newState == 5) {
            this.sheet.dismiss();
        }
    }
}
