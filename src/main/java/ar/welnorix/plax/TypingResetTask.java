/*
 * Timer task that, while AppGlobals.messageList holds at least one message, passes {typing: false}
 * to typingRef under chat.auth.a().u() and then friendId. With a null or empty list it does
 * nothing. It runs on the Timer's thread, not the UI thread.
 */
package ar.welnorix.plax;

import ar.welnorix.plax.global.AppGlobals;

import chat.model.MessageRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

class TypingResetTask extends TimerTask {
    final Chat chat;

    TypingResetTask(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void run() {
        if (AppGlobals.messageList != null && AppGlobals.messageList.size() > 0) {
            Map<String, Object> values = new HashMap<>();
            values.put("typing", false);

            // The inner checks run on this local copy, so the write still sees a non-empty list if
            // the field is replaced after the outer check.
            ArrayList<MessageRecord> messages = AppGlobals.messageList;

            if (messages != null) {
                if (messages.size() != 0) {
                    chat.typingRef.e(chat.auth.a().u()).e(chat.friendId).a(values);
                }
            }
        }

    }
}
