/*
 * Handles a tap on one row of the StoryOptionsSheet list by passing that row's item to the sheet's
 * listener, if one is set, and then hiding the sheet.
 */
package ar.welnorix.plax.story;

import android.view.View;

class SheetItemClickListener implements View.OnClickListener {

    final StoryOptionsSheet.SheetItemAdapter.SheetItemViewHolder holder;

    final StoryOptionsSheet.SheetItemAdapter parent;

    SheetItemClickListener(StoryOptionsSheet.SheetItemAdapter.SheetItemViewHolder holder,

                           StoryOptionsSheet.SheetItemAdapter parent) {

        this.holder = holder;

        this.parent = parent;

    }


    @Override

    public void onClick(View view) {

        if (holder.adapter.sheet.listener != null) {

            holder.adapter.sheet.listener.onItemSelected(

                    holder.adapter.items.get(holder.getLayoutPosition()));

        }

        // Runs even when no listener is set, so a tap always closes the sheet.
        holder.adapter.sheet.hideSheet();

    }


}
