/*
 * Copies the friend's active and verified flags from the value passed to a into the chat, then
 * calls updateStatus. When no AuthorImpl can be read, both flags become false instead.
 */
package ar.welnorix.plax;

import chat.model.AuthorImpl;

import com.google.firebase.database.C;
import com.google.firebase.database.d_2;
import com.google.firebase.database.e_2;

class ChatStatusListener implements C {
    final Chat chat;

    ChatStatusListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void a(d_2 dataSnapshot) {
        if (Chat.auth.a() != null) {
            AuthorImpl author = (AuthorImpl) dataSnapshot.a(AuthorImpl.class);
            if (author != null) {
                this.chat.friendActive = author.isActive();
                this.chat.friendVerified = author.isVerified();
                this.chat.updateStatus();
                return;
            }
            this.chat.friendActive = false;
            this.chat.friendVerified = false;
            this.chat.updateStatus();
        }
    }

    /**
     * Errors are ignored, so the flags keep their last values.
     */
    @Override
    public void a(e_2 databaseError) {
    }
}
