package ar.welnorix.plax.auth;

import java.util.HashMap;
import java.util.Map;

import c.e.b.a.f.g_2;

class ProfileWriteListener implements g_2<Void> {

    final AvatarFetchListener parent;

    ProfileWriteListener(AvatarFetchListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(Void aVoid) {
        Map m = new HashMap();
        m.put("avatar", "no");
        m.put("phone", "t88848992hisuseri9483828snothereri9949ghtnow009933");
        // The same map m, with both avatar and phone, is passed on as the update for every chat
        // entry.
        parent.parent.screen.usersRef.e(parent.parent.screen.userId).a(m).a(new DataMigrationListener(this, m));
    }
}
