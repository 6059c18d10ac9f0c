package ar.welnorix.plax;

import ar.welnorix.plax.global.AppGlobals;

import c.e.b.a.f.e_2;
import c.e.b.a.f.k_2;

/**
 * The task is not checked. currentUser and the pending status are cleared on every call.
 */
class PendingClearListener implements e_2<Void> {
  final SendNextListener sendNextListener;
  PendingClearListener(SendNextListener sendNextListener) { this.sendNextListener = sendNextListener; }
	@Override
	public void a(k_2<Void> task) {
		AppGlobals.currentUser = null;
		Chat.clearPendingStatus();
		}
}
