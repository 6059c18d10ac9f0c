// Stand-in for Firebase Auth's PhoneAuthCredential (its obfuscated name v is the supertype, so one object serves both).
package com.google.firebase.auth;

public class PhoneAuthCredential extends v {
    PhoneAuthCredential(String verificationId, String smsCode) {
        super(verificationId, smsCode);
    }
}
