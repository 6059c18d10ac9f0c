package ar.welnorix.plax;

import c.e.b.a.f.g_2;

/**
 * Success handler with an empty body, so completion triggers no follow-up.
 */
class ProfileVoidListener implements g_2<Void> {
    private final AvatarUploadListener2 listener;

    ProfileVoidListener(AvatarUploadListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void a(Void aVoid) {

    }
}
