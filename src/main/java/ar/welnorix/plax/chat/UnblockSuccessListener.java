/*
 * After the shortened block list is written, calls saveBlockList on the application and confirms
 * the unblock with the re_blok toast.
 */
package ar.welnorix.plax.chat;

import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;

import com.meetnewpeople.chatonline.R;

class UnblockSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final BlockClickListener parent;

    UnblockSuccessListener(BlockClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void result) {
        ((AppBack) parent.dialog.activity.getApplication()).saveBlockList();
        Toast.makeText(parent.dialog.activity, parent.dialog.activity.getString(R.string.re_blok), Toast.LENGTH_SHORT).show();
    }
}
