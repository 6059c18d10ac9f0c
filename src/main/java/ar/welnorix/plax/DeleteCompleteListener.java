/*
 * Last step of a chain of success listeners: it reaches the ChatCreateListener three parents up
 * and calls chat.onChatCreated with that listener's name and avatar.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnSuccessListener;

class DeleteCompleteListener implements OnSuccessListener<Void> {
    final MessagePathSuccessListener parent;

    DeleteCompleteListener(MessagePathSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void aVoid) {
        ChatCreateListener ccl = this.parent.parent.parent;
        ccl.chat.onChatCreated(ccl.name, ccl.avatar);
    }
}
