/*
 * Toggles one invite row's contact in the shared AppGlobals.selectedIds list, keyed by phone
 * number, and shows or hides the row's overlay and check mark to match.
 */
package ar.welnorix.plax.adapter;

import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

class InviteContactSelectListener implements View.OnClickListener{
    final InviteAdapter adapter;
    final int position;
    final InviteAdapter.InviteViewHolder holder;
    InviteContactSelectListener(InviteAdapter adapter, int position, InviteAdapter.InviteViewHolder holder){
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        boolean doSelect = AppGlobals.selectedIds.indexOf(adapter.items.get(position).getPhone()) == -1;
        if (doSelect) {
            AppGlobals.selectedIds.add(adapter.items.get(position).getPhone());
            holder.overlayView.setVisibility(View.VISIBLE);
            holder.doneView.setVisibility(View.VISIBLE);
        } else {
            // indexOf returns an int, so this calls remove by index, taking out the first entry
            // equal to the phone number.
            AppGlobals.selectedIds.remove(
                    AppGlobals.selectedIds.indexOf(adapter.items.get(position).getPhone()));
            holder.overlayView.setVisibility(View.GONE);
            holder.doneView.setVisibility(View.GONE);
        }
    }
}
