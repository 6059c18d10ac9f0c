/*
 * First step of the chain started by ChatCreateListener. On success it passes extras to chatsRef
 * under chat.auth.a().u(), friendId, "messages" and messageKey. It registers
 * MessagePathSuccessListener, so the reverse path runs only after this one succeeds.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnSuccessListener;

class PathChainListener implements OnSuccessListener<Void> {
    final ChatCreateListener parent;

    PathChainListener(ChatCreateListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void aVoid) {
        this.parent.chat.chatsRef.e(this.parent.chat.auth.a().u())
                .e(this.parent.chat.friendId)
                .e("messages")
                .e(this.parent.chat.messageKey).a(this.parent.extras)
                .addOnSuccessListener(new MessagePathSuccessListener(this));

    }
}
