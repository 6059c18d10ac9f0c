/*
 * Reacts to edits of the message input. After each change it shows the send button in place of the
 * record and attach buttons when text is present, and reverses that when the input is empty. It
 * then saves the text as a draft. While typing, it writes a typing true flag to typingRef and
 * schedules resetTypingLater, but only when the message list is not empty.
 */
package ar.welnorix.plax;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import ar.welnorix.plax.global.AppGlobals;

class ChatTextWatcher implements TextWatcher {
  final Chat chat;

  ChatTextWatcher(Chat chat0) {
    chat = chat0;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    chat.updateInput();

        if (!TextUtils.isEmpty(editable.toString())) {

      chat.recordButton.setVisibility(View.GONE);
      chat.sendButton.setEnabled(true);
      chat.sendButton.setVisibility(View.VISIBLE);
      chat.attachButton.setVisibility(View.GONE);

        } else {

      chat.recordButton.setVisibility(View.VISIBLE);
      chat.sendButton.setEnabled(false);
      chat.sendButton.setVisibility(View.GONE);
      chat.attachButton.setVisibility(View.VISIBLE);

        }

    chat.updateSendState();

    // The draft key joins the friend id and the mAuth value; for example, friend A and id B give
    // chatM_A_B, so each conversation keeps its own draft.
    chat.draftEditor.putString("chatM_" + chat.friendId + "_" + Chat.auth.a().u(), chat.messageInput.getText().toString()); //key , value
    chat.draftEditor.apply();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

        if(AppGlobals.messageList.size() > 0 && AppGlobals.messageList != null) {

          Map<String, Object> mapUserType;
          mapUserType = new HashMap<>();
          mapUserType.put("typing", true);

          if (AppGlobals.messageList != null && AppGlobals.messageList.size() != 0) {
            chat.typingRef.e(Chat.auth.a().u())
                .e(chat.friendId)
                .a(mapUserType);
          }

          chat.resetTypingLater();

        }

  }
}
