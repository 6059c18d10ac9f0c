/*
 * Final step of the last-message chain: refreshes the dialog's last message, then copies the map
 * to every other member's Groups entry.
 */
package ar.welnorix.plax.chat;

class GroupFanoutListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final ChatUpdateListener updateListener;

    GroupFanoutListener(ChatUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void onSuccess(Void unused) {
        LastMessageWriteListener w = updateListener.writeListener;
        w.dialog.updateLastMessage(w.lastMessage, w.content);
        for (int i = 0; i < ar.welnorix.plax.global.AppGlobals.tempIds.size(); i++) {
            // Skips the sender's own id, already written by ChatUpdateListener; with tempIds [A,
            // B, C] and own id B, two writes go out.
            if (!ar.welnorix.plax.global.AppGlobals.tempIds.get(i).equals(w.dialog.auth.a().u())) {
                w.dialog.usersRef.e(ar.welnorix.plax.global.AppGlobals.tempIds.get(i)).e("Groups").e(w.dialog.targetId).a(updateListener.map).addOnSuccessListener(new GroupSaveDoneListener(this));
            }
        }
    }
}
