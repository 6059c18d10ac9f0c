// Firebase Common's FirebaseException (served in play-services-basement) under the obfuscated name callers write.
package com.google.firebase;

public class e_2 extends FirebaseException {
    public e_2(String message) {
        super(message);
    }
}
