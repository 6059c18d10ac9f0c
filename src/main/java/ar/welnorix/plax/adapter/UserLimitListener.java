/*
 * Row-tap handler for UserListAdapter that toggles the row's getUser() id in
 * AppGlobals.requestIds, capped at 256 entries. It shows the overlay and done view when the id is
 * added and hides them when it is removed.
 */
package ar.welnorix.plax.adapter;

import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

/**
 * Same toggle as the avatar tap, but bounded: with 256 or more ids selected, a tap on an
 * unselected row only shows the limit toast.
 */
class UserLimitListener implements View.OnClickListener {
    final UserListAdapter adapter;
    final int position;
    final UserListAdapter.UserHolder holder;

    UserLimitListener(UserListAdapter adapter, int position, UserListAdapter.UserHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Deselecting always passes, because a present id satisfies the second condition. With 256
        // ids, only a tap on an already-selected row proceeds.
        if (AppGlobals.requestIds.size() < 256 || AppGlobals.requestIds.indexOf(adapter.items.get(position).getUser()) != -1) {
            // check is the id's index in requestIds, or -1 when the row is not selected.
            int check = AppGlobals.requestIds.indexOf(adapter.items.get(position).getUser());

            if (check == -1) {
                AppGlobals.requestIds.add(adapter.items.get(position).getUser());

                holder.overlayView.setVisibility(View.VISIBLE);
                holder.doneView.setVisibility(View.VISIBLE);
            } else {
                // Removes by recomputed index through remove(int), not by value.
                AppGlobals.requestIds.remove(AppGlobals.requestIds.indexOf(adapter.items.get(position).getUser()));

                holder.overlayView.setVisibility(View.GONE);
                holder.doneView.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(adapter.context, adapter.context.getString(R.string.reach_max), Toast.LENGTH_SHORT).show();
        }
    }
}
