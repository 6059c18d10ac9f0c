/*
 * Click handler that calls b() on the lock screen's patternLockView, whichever view was clicked.
 */
package ar.welnorix.plax;

import android.view.View;

class LockScreenClickListener implements View.OnClickListener {
    final LockScreen lockScreen;

    LockScreenClickListener(LockScreen lockScreen) {
        this.lockScreen = lockScreen;
    }

    @Override
    public void onClick(View view) {
        this.lockScreen.patternLockView.b();
    }
}
