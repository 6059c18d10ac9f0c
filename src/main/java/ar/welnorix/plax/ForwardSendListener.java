package ar.welnorix.plax;

import c.e.b.a.f.g_2;

/**
 * First write of the chain: groupMap goes under auth.a().u() / chatId / messages / messageKey.
 * ForwardMessageListener then repeats it with the first two keys swapped.
 */
class ForwardSendListener implements g_2<Void> {
  final ForwardGroupSendListener groupSendListener;
  ForwardSendListener(ForwardGroupSendListener groupSendListener) { this.groupSendListener = groupSendListener; }
	@Override
	public void a(Void result) {


		groupSendListener.forward.database.e(groupSendListener.forward.auth.a().u())
			.e(groupSendListener.chatId)
			.e("messages")
			.e(groupSendListener.forward.messageKey)
			.a(groupSendListener.groupMap)
			.a(new ForwardMessageListener(this));
	}
}
