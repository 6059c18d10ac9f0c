/*
 * Lets the Enter or D-pad center key on Login act like the next button. A valid phone input has
 * its error cleared and is submitted while connected. An invalid one gets the invalid-phone error.
 */
package ar.welnorix.plax.auth;

import android.view.KeyEvent;
import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

class LoginEnterKeyListener implements View.OnKeyListener {
    final Login owner;
    LoginEnterKeyListener(Login owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Reacting only to ACTION_DOWN keeps the matching ACTION_UP from submitting a second time.
        // That up event falls through and returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode ==
                KeyEvent.KEYCODE_DPAD_CENTER || keyCode ==
                KeyEvent.KEYCODE_ENTER)) {

            if (this.owner.phoneInput.a()) {

                this.owner.phoneInput.setError(null);

                // With no connection a valid number is accepted, but nothing is sent; the key is
                // still consumed.
                if (AppGlobals.isConnected(this.owner))
                    this.owner.submitPhone();
            }
            else {

                this.owner.phoneInput.setError(this.owner.
                        getString(R.string.invalid_phone));
            }

            return true;
        }

        return false;
    }
}
