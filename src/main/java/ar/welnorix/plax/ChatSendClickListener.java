/*
 * Sends the text typed in a Chat screen when clicked. Blank input only shows a snackbar, edit mode
 * hands the trimmed text to chat.editMessage, and otherwise a new message is built. The new
 * message is added to the shared AppGlobals.messageList, saved through AppBack.saveMessages and
 * stored as the current dialog in several AppGlobals fields. The list is then reloaded and
 * scrolled to position 0, and last a summary map is passed to chat.chatsRef. The listener reads
 * and writes Chat's fields directly, so Chat must have set them all up before a click.
 */
package ar.welnorix.plax;

import android.view.View;

import ar.welnorix.plax.chat2.ChatDataCleaner;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.messages.MessageLoader;

import chat.model.AuthorImpl;
import chat.model.MessageRecord;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ServerValue;
import com.meetnewpeople.chatonline.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class ChatSendClickListener implements View.OnClickListener {
    final Chat chat;

    ChatSendClickListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View view) {
        // The text is kept on chat rather than in a local, so it stays readable after this handler
        // returns.
        chat.messageText = chat.messageInput.getText().toString();
        // Input of only spaces or newlines counts as empty and takes the snackbar branch.
        if (!chat.messageText.trim().isEmpty()) {
            chat.messageInput.setText("");
            chat.onInputCleared();
            // The input was just cleared, so the draft saved under "chatM_" + friendId + "_" +
            // chat.auth.a().u() becomes the empty string.
            chat.draftEditor.putString("chatM_" + chat.friendId + "_" + chat.auth.a().u(), chat.messageInput.getText().toString());
            chat.draftEditor.apply();
            // Closing the popup also puts the plain emoji icon back on its button.
            if (chat.emojiPopup.isShowing()) {
                chat.emojiButton.setImageResource(R.drawable.ic_emoji);
                chat.emojiPopup.dismiss();
            }
            if (!Chat.editing) {
                chat.lastMessage = String.valueOf(chat.messageText).trim();
                // The same value from chat.encryption.d goes into both the summary map and the
                // MessageRecord, so the two always match.
                chat.lastMessage = chat.encryption.d(chat.lastMessage);
                // ServerValue.TIMESTAMP is a placeholder that the Firebase server replaces with
                // its own time, unlike the device time used in the record below.
                chat.messageDate = ServerValue.TIMESTAMP;
                // For example, id "u1", friend "f9" and time 1000 give "u1_f9_1000". Two sends in
                // the same millisecond would get the same key.
                chat.messageKey = chat.auth.a().u() + "_" + chat.friendId + "_" + String.valueOf(System.currentTimeMillis());

                // The static Chat.auth reads below see this new instance.
                chat.auth = FirebaseAuth.getInstance();

                // "name" and "nameL" both take AppGlobals.myName.
                Map<String, Object> userdata = new HashMap<>();
                userdata.put("avatar", AppGlobals.myAvatar);
                userdata.put("name", AppGlobals.myName);
                userdata.put("nameL", AppGlobals.myName);
                userdata.put("phone", AppGlobals.myPhone);
                userdata.put("id", Chat.auth.a().u());
                userdata.put("screen", AppGlobals.myScreen);
                userdata.put("lastmessage", chat.lastMessage);
                userdata.put("lastsender", Chat.auth.a().u());
                userdata.put("lastsenderava", AppGlobals.myAvatar);
                userdata.put("messDate", chat.messageDate);


                Chat.messagesAdapter.d();


                chat.sentMessage = new MessageRecord(chat.lastMessage, "text", "..", Chat.auth.a().u(), System.currentTimeMillis(), false,
                        false, chat.messageKey, "no", chat.encryption.d(AppGlobals.myAvatar), false, true, false, "");
                // If messageList is null, add throws; the catch creates the list and repeats the
                // add and save.
                try {
                    AppGlobals.messageList.add(chat.sentMessage);
                    ((AppBack) chat.getApplication()).saveMessages(chat.friendId);
                } catch (NullPointerException n) {
                    AppGlobals.messageList = new ArrayList<>();
                    AppGlobals.messageList.add(chat.sentMessage);
                    ((AppBack) chat.getApplication()).saveMessages(chat.friendId);
                }
                ChatDataCleaner chatDataCleaner = new ChatDataCleaner();
                // The dialog entry combines the friend's globals with the new message's key and
                // timestamp.
                AuthorImpl author = new AuthorImpl(AppGlobals.chatName, AppGlobals.lastDeviceId, AppGlobals.chatAvatar,
                        AppGlobals.chatPhone, chat.friendId, chat.sentMessage.getKey(), chat.auth.a().u(), AppGlobals.myAvatar,
                        chat.sentMessage.getTimestamp(), 0, AppGlobals.chatScreen);
                ArrayList<AuthorImpl> messageList = new ArrayList<>();
                messageList.clear();
                messageList.add(author);
                AppGlobals.currentDialog = author;
                AppGlobals.dialogUsers = messageList;
                AppGlobals.selectedMessageId = chat.friendId;
                AppGlobals.draftMessage = chat.sentMessage;
                // clean runs after the dialog globals are set and before the list is reloaded from
                // MessageLoader.
                chatDataCleaner.clean(chat);
                Chat.messagesAdapter.a(MessageLoader.loadSentMessages(), true);
                Chat.messagesAdapter.notifyDataSetChanged();
                chat.messagesView.getLayoutManager().smoothScrollToPosition(chat.messagesView, null, 0);

                // The summary is stored under friendId, then the sender's id.
                // ProfileSuccessListener receives this listener, so it can reach chat after
                // success.
                chat.chatsRef.e(chat.friendId)
                        .e(chat.auth.a().u())
                        .a(userdata).addOnSuccessListener(new ProfileSuccessListener(this));


            } else {
                // An edit builds no new record and passes no summary.
                chat.editMessage(String.valueOf(chat.messageText).trim());
            }
        } else {
            Snackbar.make(chat.rootLayout, R.string.empty_mess, Snackbar.LENGTH_SHORT).show();
        }
    }
}
