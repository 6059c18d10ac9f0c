/*
 * A click listener whose onClick takes no action; it keeps the MessageViewHolder given at
 * construction.
 */
package ar.welnorix.plax.holders;

import android.view.View;

class EmptyClickListener implements View.OnClickListener  {
     final MessageViewHolder holder;

    EmptyClickListener(MessageViewHolder messageViewHolder) {
        this.holder = messageViewHolder;
    }

    @Override
    public void onClick(View view) {
    }
}
