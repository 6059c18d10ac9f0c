/*
 * Click handler for Login's next button with the same check as the Enter-key path. An invalid
 * phone input gets the invalid-phone error; a valid one has its error cleared and is submitted
 * only while connected.
 */
package ar.welnorix.plax.auth;

import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

class LoginNextClickListener implements View.OnClickListener {
    final Login owner;
    LoginNextClickListener(Login login) {
        super();
        this.owner = login;
    }

    @Override
    public void onClick(View arg0) {

        if (this.owner.phoneInput.a()) {

            this.owner.phoneInput.setError(null);

            if (AppGlobals.isConnected(this.owner))
                this.owner.submitPhone();

        }
        else {

            this.owner.phoneInput.setError(this.owner.
                    getString(R.string.invalid_phone));
        }

    }
}
