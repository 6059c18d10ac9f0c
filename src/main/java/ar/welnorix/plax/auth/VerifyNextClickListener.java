/*
 * Submits the trimmed verification code on a Next tap: shows the progress dialog, disables Next
 * and calls verifyCode.
 */
package ar.welnorix.plax.auth;

import android.text.TextUtils;
import android.view.View;

import com.meetnewpeople.chatonline.R;

class VerifyNextClickListener implements View.OnClickListener {

    final Verify owner;
    VerifyNextClickListener(Verify owner) {
        super();
        this.owner= owner;
    }

    @Override
    public void onClick(View arg0) {
        // After trimming, a code of only spaces counts as empty and gets the error and focus
        // instead.
        if (!TextUtils.isEmpty(this.owner.codeInput.getText().toString().trim())) {
            this.owner.progressDialog.show();

            this.owner.nextButton.setEnabled(false);

            this.owner.verifyCode(this.owner.codeInput.getText().toString().trim());

        } else {
            this.owner.codeInput.setError(this.owner.getString(R.string.enter_code));
            this.owner.codeInput.requestFocus();
        }
    }
}
