// Stand-in for Firebase Auth's FirebaseAuth: phone sign-in, the signed-in user held in memory for this process (see README).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    volatile p_2 user;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public p_2 getCurrentUser() {
        return user;
    }

    /** getCurrentUser */
    public p_2 a() {
        return getCurrentUser();
    }

    /** getUid: the signed-in user's uid, or null. */
    public String b() {
        p_2 u = user;
        return u == null ? null : u.uid;
    }

    /** signOut */
    public void c() {
        user = null;
    }

    /** Signs in only with a credential that carries the code sent for its verification id. */
    public Task<c_2> signInWithCredential(v credential) {
        String phone = PhoneAuthProvider.phoneOf(credential);
        if (phone == null) {
            return Tasks.forException(new i_2("The SMS verification code used to create the phone auth credential is invalid."));
        }
        user = new p_2(phone);
        return Tasks.forResult(new c_2());
    }
}
