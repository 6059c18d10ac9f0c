/*
 * Unbounded click toggle for a UserAdapter row. It adds or removes the row's getAvatar() value in
 * AppGlobals.requestIds and shows or hides the overlay and done icon to match.
 */
package ar.welnorix.plax.adapter;

import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

class ContactSelectListener implements View.OnClickListener {
    final UserAdapter adapter;
    final int position;
    final UserAdapter.UserViewHolder holder;

    ContactSelectListener(UserAdapter adapter, int position, UserAdapter.UserViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // This local variable shadows the row-position field and holds the value's index in
        // requestIds, or -1.
        int position = AppGlobals.requestIds.indexOf(adapter.items.get(this.position).getAvatar());

        if (position == -1) {
            AppGlobals.requestIds.add(adapter.items.get(this.position).getAvatar());

            holder.overlayView.setVisibility(View.VISIBLE);
            holder.doneIcon.setVisibility(View.VISIBLE);
        } else {
            // The int overload of remove deletes by index, so the first occurrence of the value is
            // removed.
            AppGlobals.requestIds.remove(AppGlobals.requestIds.indexOf(adapter.items.get(this.position).getAvatar()));

            holder.overlayView.setVisibility(View.GONE);
            holder.doneIcon.setVisibility(View.GONE);
        }
    }
}
