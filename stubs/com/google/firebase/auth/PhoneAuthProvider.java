// Stand-in for Firebase Auth's PhoneAuthProvider: "sends" a random 6-digit code by writing it to the log (tag FirebaseAuth) as the SMS a user would read.
package com.google.firebase.auth;

import android.util.Log;

import com.google.firebase.e_2;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider extends w {
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** verification id -> {phone number, code} of every code sent in this process */
    private static final Map<String, String[]> SENT = new ConcurrentHashMap<>();

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    /** The timeout is that of the real SDK's automatic SMS reading, which this stand-in does not do. */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Executor executor,
                                  OnVerificationStateChangedCallbacks callbacks) {
        String phone = phoneNumber == null ? "" : phoneNumber.replaceAll("[\\s().-]", "");
        if (!phone.matches("\\+?[0-9]{4,15}")) {
            executor.execute(() -> callbacks.onVerificationFailed(
                    new i_2("The format of the phone number provided is incorrect.")));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        SENT.put(verificationId, new String[]{phone, code});
        Log.i("FirebaseAuth", "SMS to " + phone + ": your code is " + code);
        executor.execute(() -> callbacks.onCodeSent(verificationId, new a_2()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    /** The number the credential's code was sent to, or null when it is not the code sent for its id. */
    static String phoneOf(v credential) {
        String[] sent = credential == null || credential.verificationId == null ? null : SENT.get(credential.verificationId);
        return sent != null && sent[1].equals(credential.smsCode) ? sent[0] : null;
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        /** Takes FirebaseException under its obfuscated name e_2, the name the callers write. */
        public abstract void onVerificationFailed(e_2 e);

        public void onCodeSent(String verificationId, a_2 token) {
        }
    }
}
