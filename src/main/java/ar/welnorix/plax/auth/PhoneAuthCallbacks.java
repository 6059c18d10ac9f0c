package ar.welnorix.plax.auth;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

/**
 * Phone-auth callbacks for VerifyDelete: it stores the q() value of a received credential in
 * pendingPhone and shows it in the code field, shows a toast on failure, and keeps the
 * verification id.
 */
class PhoneAuthCallbacks extends com.google.firebase.auth.w.b_2 {

    final VerifyDelete activity;

    PhoneAuthCallbacks(VerifyDelete activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.google.firebase.auth.v credential) {
        activity.pendingPhone = credential.q();
        if (activity.pendingPhone != null) {
            activity.code.setText(activity.pendingPhone);
        }
    }

    @Override
    public void a(com.google.firebase.e_2 e) {
        Toast.makeText(activity, R.string.cannt_verify, Toast.LENGTH_LONG).show();
    }

    @Override
    public void a(String verificationId, com.google.firebase.auth.w.a_2 token) {
        super.a(verificationId, token);
        // Stored after the superclass call; each later call of this callback overwrites the
        // previous id.
        activity.verificationId = verificationId;
    }
}
