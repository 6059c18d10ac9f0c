/*
 * Last step of the forward chain. After both message copies are written, it calls
 * Forward.sendForwardMessages with the screen, key, title and chatId held by the originating
 * ForwardGroupSendListener.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnSuccessListener;

class ForwardRefreshListener implements OnSuccessListener<Void> {
  final ForwardMessageListener messageListener;
  ForwardRefreshListener(ForwardMessageListener messageListener) { this.messageListener = messageListener; }
	@Override
	public void onSuccess(Void result) {
		Forward.sendForwardMessages(messageListener.sendListener.groupSendListener.forward, messageListener.sendListener.groupSendListener.key, messageListener.sendListener.groupSendListener.title,
			messageListener.sendListener.groupSendListener.chatId);
	}
}
