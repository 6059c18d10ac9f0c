package ar.welnorix.plax.adapter;

import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

class SelectionLimitListener implements View.OnClickListener{
    final InviteAdapter adapter;
    final int position;
    final InviteAdapter.InviteViewHolder holder;
    SelectionLimitListener(InviteAdapter adapter, int position, InviteAdapter.InviteViewHolder holder){
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // The 256 cap is checked before the toggle, so once 256 phones are selected every tap,
        // except one on a selected row (which deselects it), only shows the reach_max toast. With
        // 255 selected, one tap adds the 256th.
        if (AppGlobals.selectedIds.size() < 256 || AppGlobals.selectedIds.indexOf(adapter.items.get(position).getPhone()) != -1) {
            boolean doSelect = AppGlobals.selectedIds.indexOf(adapter.items.get(position).getPhone()) == -1;
            if (doSelect) {
                AppGlobals.selectedIds.add(adapter.items.get(position).getPhone());
                holder.overlayView.setVisibility(View.VISIBLE);
                holder.doneView.setVisibility(View.VISIBLE);
            } else {
                AppGlobals.selectedIds.remove(
                        AppGlobals.selectedIds.indexOf(adapter.items.get(position).getPhone()));
                holder.overlayView.setVisibility(View.GONE);
                holder.doneView.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(adapter.context, adapter.context.getString(R.string.reach_max),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
