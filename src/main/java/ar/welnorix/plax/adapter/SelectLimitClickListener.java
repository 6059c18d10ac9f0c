/*
 * Same toggle as SelectClickListener, but new selections stop once AppGlobals.pendingIds holds 256
 * ids. Removing an already selected id is always allowed.
 */
package ar.welnorix.plax.adapter;

import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

class SelectLimitClickListener implements View.OnClickListener {

    final GroupUserListAdapter contactActivity;
    final int position;
    final GroupUserListAdapter.UserViewHolder holder;


    SelectLimitClickListener(GroupUserListAdapter selectUserAdapter2, int pos, GroupUserListAdapter.UserViewHolder holder1) {
        this.contactActivity = selectUserAdapter2;
        this.position = pos;
        this.holder = holder1;
    }

    @Override
    public void onClick(View v) {
        // With 256 ids pending, tapping an unselected row fails both tests and shows reach_max,
        // while tapping a selected row passes the second test and removes it. With 255 pending, a
        // new id is added and the count becomes 256.
        if (AppGlobals.pendingIds.size() < 256 || AppGlobals.pendingIds.indexOf(contactActivity.items.get(position).getId()) != -1) {
            if (AppGlobals.pendingIds.indexOf(contactActivity.items.get(position).getId()) == -1) {
                AppGlobals.pendingIds.add(contactActivity.items.get(position).getId());
                holder.overlayView.setVisibility(View.VISIBLE);
                holder.doneView.setVisibility(View.VISIBLE);
            } else {
                AppGlobals.pendingIds.remove(AppGlobals.pendingIds.indexOf(contactActivity.items.get(position).getId()));
                holder.overlayView.setVisibility(View.GONE);
                holder.doneView.setVisibility(View.GONE);
            }
        } else {
            // Only a toast is shown; the row's overlay and done views are left unchanged.
            Toast.makeText(contactActivity.context, contactActivity.context.getString(R.string.reach_max), Toast.LENGTH_SHORT).show();
        }
    }
}
