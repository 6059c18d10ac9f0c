/*
 * Success callback that calls the chat's updateChat with lastMessage and messageKey, reaching the
 * chat through the UserProfileWriter's listener.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnSuccessListener;

class UserWriteListener implements OnSuccessListener<Void> {
    private final UserProfileWriter userWriter;

    UserWriteListener(UserProfileWriter userWriter) {
        this.userWriter = userWriter;
    }

    @Override
    public void onSuccess(Void aVoid) {
        userWriter.listener.chat.updateChat(userWriter.listener.chat.lastMessage, userWriter.listener.chat.messageKey);
    }
}
