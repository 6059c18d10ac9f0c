package ar.welnorix.plax.chat2;

import ar.welnorix.plax.Chat;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.messages.MessageMapper;

import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;

/**
 * Puts the chat-list entry of a message just sent (AppGlobals.currentDialog, for the chat
 * AppGlobals.selectedMessageId) at the top of my chat list, saves the list and redraws the chats
 * tab, before the database confirms the send.
 */
public class ChatDataCleaner {

    public void clean(Chat chat) {
        String me = FirebaseAuth.getInstance().getCurrentUser().getUid();
        for (int i = 0; i < AppGlobals.chatList.size(); i++)
            if (AppGlobals.selectedMessageId.equals(AppGlobals.chatList.get(i).getEmail())) {
                AppGlobals.chatList.remove(i);
                break;
            }
        if (AppGlobals.currentDialog != null)
            AppGlobals.chatList.add(0, AppGlobals.currentDialog);
        ((AppBack) chat.getApplication()).saveChats(me);
        if (AppGlobals.dialogsList != null)
            AppGlobals.dialogsList.setItems(MessageMapper.mapMessages(AppGlobals.chatList));
    }

    /** A deleted chat: the pending entry is dropped, so no later clean puts it back. */
    public static void clear() {
        AppGlobals.currentDialog = null;
        AppGlobals.dialogUsers = new ArrayList<>();
        AppGlobals.selectedMessageId = "";
    }
}
