package ar.welnorix.plax.auth;

import ar.welnorix.plax.global.AppGlobals;

import c.e.b.a.f.e_2;
import c.e.b.a.f.k_2;

class UserCompleteListener implements e_2<Void> {

    final DataMigrationListener parent;
    final int index;

    UserCompleteListener(DataMigrationListener parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void a(k_2<Void> task) {
        // Only the callback for the last online user raises attempts, and it does so on any
        // outcome.
        if (index == AppGlobals.onlineUsers.size() - 1) {
            parent.parent.parent.parent.screen.attempts++;
        }
    }
}
