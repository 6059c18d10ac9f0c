/*
 * After the copy written by ForwardSendListener succeeds, writes the same groupMap under the
 * mirrored path: chatId, auth.a().u(), messages, messageKey. On success it runs
 * ForwardRefreshListener.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnSuccessListener;

class ForwardMessageListener implements OnSuccessListener<Void> {
  final ForwardSendListener sendListener;
  ForwardMessageListener(ForwardSendListener sendListener) { this.sendListener = sendListener; }
	@Override
	public void onSuccess(Void result) {
		sendListener.groupSendListener.forward.database.e(sendListener.groupSendListener.chatId)
			.e(sendListener.groupSendListener.forward.auth.a().u())
			.e("messages")
			.e(sendListener.groupSendListener.forward.messageKey)
			.a(sendListener.groupSendListener.groupMap)
			.addOnSuccessListener(new ForwardRefreshListener(this));
	}
}
