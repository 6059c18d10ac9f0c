/*
 * Click handler for a UserAdapter row that toggles the row's getAvatar() value in the shared
 * AppGlobals.requestIds list. It shows the overlay and done icon when the value is added and hides
 * them when it is removed.
 */
package ar.welnorix.plax.adapter;

import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

/**
 * Bounded version of the contact toggle: at 256 or more selected ids a tap on an unselected row
 * only shows the limit toast.
 */
class ContactLimitListener implements View.OnClickListener {
    final UserAdapter adapter;
    final int position;
    final UserAdapter.UserViewHolder holder;

    ContactLimitListener(UserAdapter adapter, int position, UserAdapter.UserViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Deselecting is always allowed, and adding is allowed only below 256 entries. With 256
        // ids, tapping a selected row removes it, while tapping an unselected row falls to the
        // toast.
        if (AppGlobals.requestIds.size() < 256 || AppGlobals.requestIds.indexOf(adapter.items.get(this.position).getAvatar()) != -1) {
            // This local variable shadows the position field. It holds the value's index in
            // requestIds, not the row position.
            int position = AppGlobals.requestIds.indexOf(adapter.items.get(this.position).getAvatar());

            if (position == -1) {
                AppGlobals.requestIds.add(adapter.items.get(this.position).getAvatar());

                holder.overlayView.setVisibility(View.VISIBLE);
                holder.doneIcon.setVisibility(View.VISIBLE);
            } else {
                // remove(int) removes by the freshly computed index, not by value.
                AppGlobals.requestIds.remove(AppGlobals.requestIds.indexOf(adapter.items.get(this.position).getAvatar()));

                holder.overlayView.setVisibility(View.GONE);
                holder.doneIcon.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(adapter.context, adapter.context.getString(R.string.reach_max), Toast.LENGTH_SHORT).show();
        }
    }
}
