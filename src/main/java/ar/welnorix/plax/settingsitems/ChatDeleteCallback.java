package ar.welnorix.plax.settingsitems;

import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import c.e.b.a.f.e_2;
import c.e.b.a.f.k_2;

import com.meetnewpeople.chatonline.R;

class ChatDeleteCallback implements e_2<Void> {
    final ChatDeleteClickListener owner;

    ChatDeleteCallback(ChatDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(k_2<Void> task) {
        // Dismissed first, so the dialog closes whichever way the removal ends.
        owner.owner.loadingDialog.dismiss();
        // onlineUsers is cleared only on success. Failure keeps the list.
        if (task.e()) {
            AppGlobals.onlineUsers.clear();
            ((AppBack) owner.owner.getApplication()).onChatsDeleted(owner.owner.auth.a().u());
            Toast.makeText(owner.owner, R.string.chat_dee, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(owner.owner, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }
}
