/*
 * Runs after a write completes, and only while AppGlobals.currentUser is set. If the adapter's
 * a(...) on the message list and the current user's id returns the last index (4 for five
 * messages), it writes lastMessageMap to chatsRef under the user id then friendId, and continues
 * with SendNextListener. Otherwise it clears currentUser and the pending status.
 */
package ar.welnorix.plax;

import ar.welnorix.plax.global.AppGlobals;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.database.DataSnapshot;

class ForwardNextListener implements OnCompleteListener<Void> {
  final MessageValueListener valueListener;
  final DataSnapshot snapshot;
  ForwardNextListener(MessageValueListener valueListener, DataSnapshot snapshot) { this.valueListener = valueListener; this.snapshot = snapshot; }
	@Override
	public void onComplete(Task<Void> task) {
		if(AppGlobals.currentUser != null) {

			if(Chat.messagesAdapter.a(AppGlobals.messageList, AppGlobals.currentUser.getId()) == AppGlobals.messageList.size() -1) {

				valueListener.parent.parent.chat.chatsRef.e(Chat.auth.a().u())
					.e(valueListener.parent.parent.chat.friendId)
					.a(valueListener.parent.lastMessageMap)
					.addOnCompleteListener(new SendNextListener(this));
			}
			else {

				AppGlobals.currentUser = null;
				Chat.clearPendingStatus();

				
			}
		}
	}
}
