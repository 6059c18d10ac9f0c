package ar.welnorix.plax.settingsitems;

import android.view.View;

/**
 * Leaves the wallpaper preview without keeping the picture.
 */
class CancelClickListener implements View.OnClickListener {
    final TestWall owner;

    CancelClickListener(TestWall owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
