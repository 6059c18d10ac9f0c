package ar.welnorix.plax;

import c.e.b.a.f.g_2;

/**
 * Second write of the chain: groupMap goes under chatId / auth.a().u() / messages / messageKey,
 * followed by ForwardRefreshListener.
 */
class ForwardMessageListener implements g_2<Void> {
  final ForwardSendListener sendListener;
  ForwardMessageListener(ForwardSendListener sendListener) { this.sendListener = sendListener; }
	@Override
	public void a(Void result) {
		sendListener.groupSendListener.forward.database.e(sendListener.groupSendListener.chatId)
			.e(sendListener.groupSendListener.forward.auth.a().u())
			.e("messages")
			.e(sendListener.groupSendListener.forward.messageKey)
			.a(sendListener.groupSendListener.groupMap)
			.a(new ForwardRefreshListener(this));
	}
}
