/*
 * After the preceding step succeeds, writes groupMap under the user id from auth.a().u(), chatId,
 * messages and messageKey, then hands off to ForwardMessageListener, which writes the mirrored
 * copy.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnSuccessListener;

class ForwardSendListener implements OnSuccessListener<Void> {
  final ForwardGroupSendListener groupSendListener;
  ForwardSendListener(ForwardGroupSendListener groupSendListener) { this.groupSendListener = groupSendListener; }
	@Override
	public void onSuccess(Void result) {


		groupSendListener.forward.database.e(groupSendListener.forward.auth.a().u())
			.e(groupSendListener.chatId)
			.e("messages")
			.e(groupSendListener.forward.messageKey)
			.a(groupSendListener.groupMap)
			.addOnSuccessListener(new ForwardMessageListener(this));
	}
}
