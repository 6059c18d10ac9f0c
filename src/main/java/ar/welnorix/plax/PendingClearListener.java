/*
 * Final step of the chain begun in ForwardNextListener: whether the write succeeded or not, it
 * clears AppGlobals.currentUser and calls Chat.clearPendingStatus.
 */
package ar.welnorix.plax;

import ar.welnorix.plax.global.AppGlobals;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class PendingClearListener implements OnCompleteListener<Void> {
  final SendNextListener sendNextListener;
  PendingClearListener(SendNextListener sendNextListener) { this.sendNextListener = sendNextListener; }
	@Override
	public void onComplete(Task<Void> task) {
		AppGlobals.currentUser = null;
		Chat.clearPendingStatus();
		}
}
