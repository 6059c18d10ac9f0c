/*
 * Overrides three a(...) callbacks of b_2 and routes each result into Verify's fields or UI.
 */
package ar.welnorix.plax.auth;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class VerifyCallbacks extends com.google.firebase.auth.w.b_2 {
    final Verify verify;
    VerifyCallbacks(Verify verify) {
        this.verify=verify;
    }
    @Override
    public void a(com.google.firebase.auth.v verificationCompleted) {
        verify.pendingPhone=verificationCompleted.q();
        if(verify.pendingPhone!=null){
            verify.codeInput.setText(verify.pendingPhone);
            verify.verifyCode(verify.pendingPhone);
        }
    }
    @Override
    public void a(com.google.firebase.e_2 verificationFailed) {
        verify.progressDialog.dismiss();
        Toast.makeText(verify, R.string.cannt_verify, Toast.LENGTH_LONG).show();
    }
    @Override
    public void a(String AutoVerificationId, com.google.firebase.auth.w.a_2 forceResendingToken) {
        super.a(AutoVerificationId,forceResendingToken);
        verify.verificationId=AutoVerificationId;
    }
}
