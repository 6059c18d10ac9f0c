package ar.welnorix.plax;

import c.e.b.a.f.g_2;

import java.util.Map;

/**
 * Holds the values for a new chat entry. On callback, params go to the node chatId /
 * Chat.auth.a().u(), with a PathChainListener chained after.
 */
class ChatCreateListener implements g_2<Void> {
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
	public void a(Void result) {
		chat.database.e(chat.chatId).e(Chat.auth.a().u()).a(params).a(new PathChainListener(this));
	}
}
