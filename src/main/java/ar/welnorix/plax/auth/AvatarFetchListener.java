package ar.welnorix.plax.auth;

import ar.welnorix.plax.global.AppGlobals;

import c.e.b.a.f.g_2;

class AvatarFetchListener implements g_2<Void> {

    final UserInitListener parent;

    AvatarFetchListener(UserInitListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(Void aVoid) {
        // Keyed by AppGlobals.userAvatar, which ResendClickListener requires to be non-empty
        // before it sends a code.
        parent.screen.phonesRef.e(AppGlobals.userAvatar).f()
                .a(new ProfileWriteListener(this));
    }
}
