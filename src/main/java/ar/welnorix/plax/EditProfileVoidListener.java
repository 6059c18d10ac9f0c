package ar.welnorix.plax;

import c.e.b.a.f.g_2;

/**
 * Success handler with an empty body, so completion triggers no follow-up.
 */
class EditProfileVoidListener implements g_2<Void> {
    private final ProfileSaveListener host;

    EditProfileVoidListener(ProfileSaveListener host) {
        this.host = host;
    }

    @Override
    public void a(Void aVoid) {

    }
}
