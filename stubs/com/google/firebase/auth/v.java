// Stand-in for Firebase Auth's PhoneAuthCredential under its obfuscated name: a verification id and the code entered for it.
package com.google.firebase.auth;

public class v {
    final String verificationId;
    final String smsCode;

    v(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    /** getSmsCode */
    public String q() {
        return smsCode;
    }
}
