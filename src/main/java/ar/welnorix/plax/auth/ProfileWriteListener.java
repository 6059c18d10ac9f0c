/*
 * After the phones entry step succeeds, overwrites avatar and phone on the user's node, then
 * passes the same map to DataMigrationListener, which reuses it for the chat entries.
 */
package ar.welnorix.plax.auth;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.tasks.OnSuccessListener;

class ProfileWriteListener implements OnSuccessListener<Void> {

    final AvatarFetchListener parent;

    ProfileWriteListener(AvatarFetchListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void aVoid) {
        Map m = new HashMap();
        m.put("avatar", "no");
        m.put("phone", "t88848992hisuseri9483828snothereri9949ghtnow009933");
        parent.parent.screen.usersRef.e(parent.parent.screen.userId).a(m).addOnCompleteListener(new DataMigrationListener(this, m));
    }
}
