/*
 * After the unblock write succeeds, calls saveBlockList on the application and then shows the
 * re_blok toast on the Chat screen.
 */
package ar.welnorix.plax;

import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;

import com.google.android.gms.tasks.OnSuccessListener;

import com.meetnewpeople.chatonline.R;

class UnblockSuccessListener implements OnSuccessListener<Void> {
    final BlockToggleClickListener toggle;

    UnblockSuccessListener(BlockToggleClickListener blockToggleClickListener) {
        this.toggle = blockToggleClickListener;
    }

    @Override
    public void onSuccess(Void aVoid) {
        ((AppBack) this.toggle.chat.getApplication()).saveBlockList();
        // The toast comes after saveBlockList, so it shows only once that call has returned.
        Toast.makeText(this.toggle.chat, this.toggle.chat.getString(R.string.re_blok), Toast.LENGTH_SHORT).show();
    }

}
