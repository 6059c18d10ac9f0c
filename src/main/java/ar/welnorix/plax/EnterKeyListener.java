/*
 * Lets the Enter or D-pad center key send the message typed in a Chat, but only while the app
 * preference "enter" is true (default false). On a key-down with that setting, it runs the same
 * send path as the send button. Blank input shows a snackbar, and edit mode calls
 * chat.editMessage. Otherwise the message is added to AppGlobals.messageList, saved and made the
 * current dialog, the list is reloaded, and a summary map is passed to chat.chatsRef. Handled keys
 * return true, so the view's default key handling does not run. Other keys, key-up events or the
 * setting being off return false.
 */
package ar.welnorix.plax;

import android.view.KeyEvent;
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

class EnterKeyListener implements View.OnKeyListener {
    final Chat chat;

    EnterKeyListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Acting only on ACTION_DOWN sends once per press rather than on both down and up.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            // The preference is read on every press, so changing it takes effect without reopening
            // the chat.
            if (((AppBack) chat.getApplication()).getPrefs().getBoolean("enter", false)) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    // Both key codes share one send path.
                    case KeyEvent.KEYCODE_ENTER:

                        // SendMessage
                        chat.messageText = chat.messageInput.getText().toString();
                        // Whitespace-only input counts as empty.
                        if (!chat.messageText.trim().isEmpty()) {
                            chat.messageInput.setText("");
                            chat.onInputCleared();
                            // The input is already cleared, so the stored draft for this friend
                            // and chat.auth.a().u() becomes empty.
                            chat.draftEditor.putString("chatM_" + chat.friendId + "_" + chat.auth.a().u(), chat.messageInput.getText().toString());
                            chat.draftEditor.apply();
                            if (chat.emojiPopup.isShowing()) {
                                chat.emojiButton.setImageResource(R.drawable.ic_emoji);
                                chat.emojiPopup.dismiss();
                            }
                            if (!Chat.editing) {
                                chat.lastMessage = String.valueOf(chat.messageText).trim();
                                // The same value from chat.encryption.d is used for the summary
                                // map and the MessageRecord.
                                chat.lastMessage = chat.encryption.d(chat.lastMessage);
                                chat.messageDate = ServerValue.TIMESTAMP;
                                // With id "u1", friend "f9" and time 1000, the key is
                                // "u1_f9_1000". Sends in the same millisecond share a key.
                                chat.messageKey = chat.auth.a().u() + "_" + chat.friendId + "_" + String.valueOf(System.currentTimeMillis());
                                // Chat.auth is static, so the reads below see this instance.
                                chat.auth = FirebaseAuth.getInstance();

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
                                // messDate holds the server placeholder, while the record below
                                // uses device time.
                                userdata.put("messDate", chat.messageDate);

                                // messagesAdapter.d() is called before the record is built and the
                                // list reloaded.
                                Chat.messagesAdapter.d();
                                chat.sentMessage = new MessageRecord(chat.lastMessage, "text", "..", Chat.auth.a().u(), System.currentTimeMillis(), false, false, chat.messageKey, "no", chat.encryption.d(AppGlobals.myAvatar), false, true, false, "");
                                // A null messageList makes add throw; the catch creates the list
                                // and repeats the add and save.
                                try {
                                    AppGlobals.messageList.add(chat.sentMessage);
                                    ((AppBack) chat.getApplication()).saveMessages(chat.friendId);
                                } catch (NullPointerException n) {
                                    AppGlobals.messageList = new ArrayList<>();
                                    AppGlobals.messageList.add(chat.sentMessage);
                                    ((AppBack) chat.getApplication()).saveMessages(chat.friendId);
                                }
                                ChatDataCleaner chatDataCleaner = new ChatDataCleaner();
                                // The dialog entry pairs the friend's globals with the sent
                                // message's key and timestamp.
                                AuthorImpl author = new AuthorImpl(AppGlobals.chatName, AppGlobals.lastDeviceId, AppGlobals.chatAvatar, AppGlobals.chatPhone, chat.friendId, chat.sentMessage.getKey(), chat.auth.a().u(), AppGlobals.myAvatar, chat.sentMessage.getTimestamp(), 0, AppGlobals.chatScreen);
                                ArrayList<AuthorImpl> messageList = new ArrayList<>();
                                // The list holds only this entry, so dialogUsers has exactly one
                                // element.
                                messageList.clear();
                                messageList.add(author);
                                AppGlobals.currentDialog = author;
                                AppGlobals.dialogUsers = messageList;
                                AppGlobals.selectedMessageId = chat.friendId;
                                AppGlobals.draftMessage = chat.sentMessage;
                                // Cleaning happens after the dialog globals are set and before the
                                // reload reads them.
                                chatDataCleaner.clean(chat);
                                // The reloaded messages replace the adapter's data, then the view
                                // is redrawn and scrolled to position 0.
                                Chat.messagesAdapter.a(MessageLoader.loadSentMessages(), true);
                                Chat.messagesAdapter.notifyDataSetChanged();
                                chat.messagesView.getLayoutManager().smoothScrollToPosition(chat.messagesView, null, 0);
                                // EnterKeySuccessListener runs only if the summary write succeeds,
                                // and a failure is not handled.
                                chat.chatsRef.e(chat.friendId).e(chat.auth.a().u())
                                        .a(userdata).addOnSuccessListener(new EnterKeySuccessListener(this));
                            } else {
                                // Editing skips the record, the dialog globals and the summary.
                                chat.editMessage(String.valueOf(chat.messageText).trim());
                            }
                        } else {
                            Snackbar.make(chat.rootLayout, R.string.empty_mess, Snackbar.LENGTH_SHORT).show();
                        }
                        // True is returned for empty input too, so the key is consumed either way.
                        return true;
                }
            }
        }
        // Reached for key-up events, other keys, or when the preference is off.
        return false;
    }
}
