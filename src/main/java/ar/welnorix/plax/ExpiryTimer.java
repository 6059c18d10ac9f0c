/*
 * Countdown timer that does nothing on each tick and, when it finishes, sets
 * AppGlobals.currentUser to null.
 */
package ar.welnorix.plax;

import android.os.CountDownTimer;

import ar.welnorix.plax.global.AppGlobals;

final class ExpiryTimer extends CountDownTimer {
	ExpiryTimer(long millisInFuture, long interval){
		super(millisInFuture, interval);
	}
	@Override
	public void onFinish() {
		AppGlobals.currentUser = null;
	}
	@Override
	public void onTick(long millisUntilFinished) {
		
	}
}
