package ar.welnorix.plax;

import c.e.b.a.f.g_2;

/**
 * Last link of the forward chain. It calls sendForwardMessages with the forward, key, title and
 * chatId held by ForwardGroupSendListener.
 */
class ForwardRefreshListener implements g_2<Void> {
  final ForwardMessageListener messageListener;
  ForwardRefreshListener(ForwardMessageListener messageListener) { this.messageListener = messageListener; }
	@Override
	public void a(Void result) {
		Forward.sendForwardMessages(messageListener.sendListener.groupSendListener.forward, messageListener.sendListener.groupSendListener.key, messageListener.sendListener.groupSendListener.title,
			messageListener.sendListener.groupSendListener.chatId);
	}
}
