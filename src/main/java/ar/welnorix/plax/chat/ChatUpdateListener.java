/*
 * Second step of the last-message chain: after the chat write succeeds, the same map goes to the
 * Groups entry for targetId under the auth-derived user node, then GroupFanoutListener continues.
 */
package ar.welnorix.plax.chat;

import java.util.Map;

class ChatUpdateListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final LastMessageWriteListener writeListener;
    final Map map;

    ChatUpdateListener(LastMessageWriteListener writeListener, Map map) {
        this.writeListener = writeListener;
        this.map = map;
    }

    @Override
    public void onSuccess(Void unused) {
        writeListener.dialog.usersRef.e(writeListener.dialog.auth.a().u()).e("Groups").e(writeListener.dialog.targetId).a(map).addOnSuccessListener(new GroupFanoutListener(this));
    }
}
