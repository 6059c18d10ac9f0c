package ar.welnorix.plax.auth;

import ar.welnorix.plax.global.AppGlobals;

import c.e.b.a.f.g_2;

/**
 * First link of a chain in which each success listener starts the next one. The chain ends in
 * ProfileWriteListener and DataMigrationListener.
 */
class UserInitListener implements g_2<Void> {

    final VerifyDelete screen;
    final com.google.firebase.auth.v user;

    UserInitListener(VerifyDelete screen, com.google.firebase.auth.v user) {
        this.screen = screen;
        this.user = user;
    }

    @Override
    public void a(Void aVoid) {
        AppGlobals.online = false;
        screen.tokensRef.e(screen.auth.a().u())
                .f().a(new AvatarFetchListener(this));
    }
}
