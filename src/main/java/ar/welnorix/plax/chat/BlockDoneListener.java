/*
 * After the block write started by BlockClickListener succeeds, asks the application to save its
 * block list and then shows the add_blok toast on the dialog's activity.
 */
package ar.welnorix.plax.chat;

import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;

import com.meetnewpeople.chatonline.R;

class BlockDoneListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final BlockClickListener clickListener;

    BlockDoneListener(BlockClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(Void unused) {
        ((AppBack) clickListener.dialog.activity.getApplication()).saveBlockList();
        Toast.makeText(clickListener.dialog.activity, clickListener.dialog.activity.getString(R.string.add_blok), Toast.LENGTH_SHORT).show();

    }
}
