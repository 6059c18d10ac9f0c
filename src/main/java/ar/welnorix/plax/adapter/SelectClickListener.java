package ar.welnorix.plax.adapter;

import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

class SelectClickListener implements View.OnClickListener {

    final UserListAdapter2 contactActivity;
    final int position;
    final UserListAdapter2.UserViewHolder holder;


    SelectClickListener(UserListAdapter2 selectUserAdapter, int pos, UserListAdapter2.UserViewHolder holder1) {
        this.contactActivity = selectUserAdapter;
        this.position = pos;
        this.holder = holder1;
    }

    @Override
    public void onClick(View v) {
        if (AppGlobals.pendingIds.indexOf(contactActivity.items.get(position).getId()) == -1) {
            AppGlobals.pendingIds.add(contactActivity.items.get(position).getId());
            holder.overlayView.setVisibility(View.VISIBLE);
            holder.doneView.setVisibility(View.VISIBLE);
        } else {
            AppGlobals.pendingIds.remove(AppGlobals.pendingIds.indexOf(contactActivity.items.get(position).getId()));
            holder.overlayView.setVisibility(View.GONE);
            holder.doneView.setVisibility(View.GONE);
        }
    }
}
