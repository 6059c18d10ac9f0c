/*
 * Second step of the chain: after PathChainListener's call succeeds, it passes the
 * ChatCreateListener extras to chatsRef under friendId, chat.auth.a().u(), "messages" and
 * messageKey, the reverse of the first path. On success it hands off to DeleteCompleteListener.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnSuccessListener;

class MessagePathSuccessListener implements OnSuccessListener<Void> {
    final PathChainListener parent;

    MessagePathSuccessListener(PathChainListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void aVoid) {
        Chat chat = this.parent.parent.chat;
        chat.chatsRef.e(chat.friendId).e(chat.auth.a().u())
                .e("messages")
                .e(chat.messageKey).a(this.parent.parent.extras).addOnSuccessListener(new DeleteCompleteListener(this));
    }
}
