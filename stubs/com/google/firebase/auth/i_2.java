// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException (obfuscated name).
package com.google.firebase.auth;

import com.google.firebase.e_2;

public class i_2 extends e_2 {
    i_2(String message) {
        super(message);
    }
}
