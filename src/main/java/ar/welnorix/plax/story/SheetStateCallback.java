package ar.welnorix.plax.story;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Keeps the options sheet in step with the bottom sheet's own state changes.
 */
class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

    final StoryOptionsSheet sheet;

    SheetStateCallback(StoryOptionsSheet sheet) {

        super();

        this.sheet = sheet;

    }


    // State change of the bottom sheet; 5 is the hidden state.
    @Override

    public void onStateChanged(View bottomSheet, int newState) {

        // Any move into the hidden state runs hideSheet, the same path an item tap uses.
        if (newState == 5) {

            sheet.hideSheet();

        }

    }


    // Slide of the bottom sheet.
    @Override

    public void onSlide(View bottomSheet, float slideOffset) {

    }


}
