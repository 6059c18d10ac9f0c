/*
 * Runs after an earlier write succeeds: it writes params to chatsRef under friendId, then
 * auth.a().u(), and on success passes itself to a PathChainListener, which can then read its
 * fields.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Map;

class ChatCreateListener implements OnSuccessListener<Void> {
  final Chat chat;
  final Map params;
  final Map extras;
  final String name;
  final String avatar;
  ChatCreateListener(Chat chat, Map params, Map extras, String name, String avatar) {
    this.chat = chat;
    this.params = params;
    this.extras = extras;
    this.name = name;
    this.avatar = avatar;
  }
	@Override
	public void onSuccess(Void result) {
		chat.chatsRef.e(chat.friendId).e(Chat.auth.a().u()).a(params).addOnSuccessListener(new PathChainListener(this));
	}
}
