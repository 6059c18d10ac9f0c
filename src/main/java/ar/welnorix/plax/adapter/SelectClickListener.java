/*
 * Toggles selection of a GroupUserListAdapter row. The item's id is added to or removed from the
 * global AppGlobals.pendingIds, and the overlay and done views are shown or hidden to match. There
 * is no cap on how many ids can be selected.
 */
package ar.welnorix.plax.adapter;

import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

class SelectClickListener implements View.OnClickListener {

    final GroupUserListAdapter contactActivity;
    final int position;
    final GroupUserListAdapter.UserViewHolder holder;


    SelectClickListener(GroupUserListAdapter selectUserAdapter, int pos, GroupUserListAdapter.UserViewHolder holder1) {
        this.contactActivity = selectUserAdapter;
        this.position = pos;
        this.holder = holder1;
    }

    @Override
    public void onClick(View v) {
        // Membership is tested by indexOf, so each id is stored at most once.
        if (AppGlobals.pendingIds.indexOf(contactActivity.items.get(position).getId()) == -1) {
            AppGlobals.pendingIds.add(contactActivity.items.get(position).getId());
            holder.overlayView.setVisibility(View.VISIBLE);
            holder.doneView.setVisibility(View.VISIBLE);
        } else {
            // The int overload remove(index) is used; in this branch the index is never -1.
            AppGlobals.pendingIds.remove(AppGlobals.pendingIds.indexOf(contactActivity.items.get(position).getId()));
            holder.overlayView.setVisibility(View.GONE);
            holder.doneView.setVisibility(View.GONE);
        }
    }
}
