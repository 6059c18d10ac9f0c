// Stand-in for Firebase Auth's PhoneAuthProvider under its obfuscated name: holds the obfuscated names of its nested classes.
package com.google.firebase.auth;

import com.google.firebase.e_2;

public class w {
    /** ForceResendingToken */
    public static class a_2 {
        a_2() {
        }
    }

    /** OnVerificationStateChangedCallbacks under its obfuscated name: the real-named callbacks land on a(...). */
    public abstract static class b_2 extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
        @Override
        public void onVerificationFailed(e_2 e) {
            a(e);
        }

        @Override
        public void onCodeSent(String verificationId, a_2 token) {
            a(verificationId, token);
        }

        /** onVerificationCompleted */
        public abstract void a(v credential);

        /** onVerificationFailed */
        public abstract void a(e_2 e);

        /** onCodeSent */
        public void a(String verificationId, a_2 token) {
        }
    }
}
