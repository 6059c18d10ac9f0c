/*
 * Runs after ForwardNextListener's write completes. Only when snapshot.a() on its stored snapshot
 * is false, it writes lastMessageMap to chatsRef under friendId then the user id, and ends with
 * PendingClearListener. When it is true, the chain stops here.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class SendNextListener implements OnCompleteListener<Void> {
  final ForwardNextListener nextListener;
  SendNextListener(ForwardNextListener nextListener) { this.nextListener = nextListener; }
	@Override
	public void onComplete(Task<Void> task) {

		if(!nextListener.snapshot.a()) {
      
			nextListener.valueListener.parent.parent.chat.chatsRef.e(nextListener.valueListener.parent.parent.chat.friendId)
				.e(Chat.auth.a().u())
				.a(nextListener.valueListener.parent.lastMessageMap)
				.addOnCompleteListener(new PendingClearListener(this));
		}

	}
}
