/*
 * Avatar-tap handler for UserListAdapter. It adds the row's getUser() id to AppGlobals.requestIds
 * with no limit, or removes it if already present, and shows or hides the overlay and done view to
 * match.
 */
package ar.welnorix.plax.adapter;

import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

class UserSelectListener implements View.OnClickListener {
    final UserListAdapter adapter;
    final int position;
    final UserListAdapter.UserHolder holder;

    UserSelectListener(UserListAdapter adapter, int position, UserListAdapter.UserHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // check is the id's index in the shared list, or -1 when not selected.
        int check = AppGlobals.requestIds.indexOf(adapter.items.get(position).getUser());

        if (check == -1) {
            AppGlobals.requestIds.add(adapter.items.get(position).getUser());

            holder.overlayView.setVisibility(View.VISIBLE);
            holder.doneView.setVisibility(View.VISIBLE);
        } else {
            // remove(int) deletes the entry at the recomputed index, the first occurrence of the
            // id.
            AppGlobals.requestIds.remove(AppGlobals.requestIds.indexOf(adapter.items.get(position).getUser()));

            holder.overlayView.setVisibility(View.GONE);
            holder.doneView.setVisibility(View.GONE);
        }
    }
}
