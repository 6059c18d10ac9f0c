/*
 * Lets Enter or the D-pad centre key on the code field submit the verification code, as the Next
 * button does.
 */
package ar.welnorix.plax.auth;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.meetnewpeople.chatonline.R;

class VerifyEnterKeyListener implements View.OnKeyListener {

    final Verify owner;
    VerifyEnterKeyListener(Verify owner) {
        super();
        this.owner= owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down of these two keys is handled and consumed; key-up and every other key
        // return false, so the field still gets them.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode ==
                KeyEvent.KEYCODE_DPAD_CENTER || keyCode ==
                KeyEvent.KEYCODE_ENTER)) {
            // A blank or spaces-only code shows an error and refocuses the field instead.
            if (!TextUtils.isEmpty(this.owner.codeInput.getText().
                    toString().trim())) {
                this.owner.progressDialog.show();

                this.owner.nextButton.setEnabled(false);

                this.owner.verifyCode(this.owner.codeInput.getText().
                        toString().trim());


            } else {
                this.owner.codeInput.setError(this.owner.
                        getString(R.string.enter_code));
                this.owner.codeInput.requestFocus();
            }
            return true;
        }
        return false;
    }
}
