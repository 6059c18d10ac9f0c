/*
 * Forwards a tap on one color swatch to the adapter's listener, passing the color stored at the
 * holder's current adapter position; nothing happens while no listener is set.
 */
package ar.welnorix.plax.story;

import android.view.View;

class ColorClickListener implements View.OnClickListener {

    final ColorPickerAdapter.ColorViewHolder holder;

    final ColorPickerAdapter parent;

    ColorClickListener(ColorPickerAdapter.ColorViewHolder holder,

                       ColorPickerAdapter parent) {

        this.holder = holder;

        this.parent = parent;

    }


    @Override

    public void onClick(View view) {

        if (parent.listener != null) {

            parent.listener.onColorPicked(parent.colors.get(holder.getAdapterPosition()));

        }

    }


}
