/*
 * Success callback for the mute-list write. It saves the updated muted list through
 * AppBack.saveMuteList, then confirms the removal with a toast.
 */
package ar.welnorix.plax.adapter;

import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;

import com.google.android.gms.tasks.OnSuccessListener;
import com.meetnewpeople.chatonline.R;

class MuteSuccessListener implements OnSuccessListener<Void> {
    final BlockMuteClickListener owner;

    MuteSuccessListener(BlockMuteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void documentReference) {
        ((AppBack)owner.adapter.context).saveMuteList();
        Toast.makeText(owner.adapter.context, owner.adapter.context.getString(R.string.re_mute), Toast.LENGTH_SHORT).show();
    }
}
