/*
 * Click listener whose onClick does nothing; setting it still makes a view clickable, so taps on
 * it are consumed.
 */
package ar.welnorix.plax.holders;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final MediaMessageHolder owner;

    NoOpClickListener(MediaMessageHolder mediaMessageHolder) {
        this.owner = mediaMessageHolder;
    }

    @Override
    public void onClick(View view) {
    }
}
