// Stand-in for Firebase Auth's FirebaseUser (obfuscated name): a phone user whose uid is derived from the number, so it is stable.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class p_2 {
    final String uid;

    p_2(String phone) {
        uid = uidOf(phone);
    }

    static String uidOf(String phone) {
        return UUID.nameUUIDFromBytes(("phone:" + phone).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    public String getUid() {
        return uid;
    }

    /** getUid */
    public String u() {
        return getUid();
    }

    /** delete: the account goes, and with it the sign-in when it is the current user. */
    public Task<Void> m() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        p_2 current = auth.user;
        if (current != null && current.uid.equals(uid)) auth.user = null;
        return Tasks.forResult(null);
    }

    /** reauthenticate: succeeds only with a valid credential for this user's phone number. */
    public Task<Void> b(v credential) {
        String phone = PhoneAuthProvider.phoneOf(credential);
        if (phone == null || !uidOf(phone).equals(uid)) {
            return Tasks.forException(new i_2("The credential is invalid or belongs to another user."));
        }
        return Tasks.forResult(null);
    }
}
