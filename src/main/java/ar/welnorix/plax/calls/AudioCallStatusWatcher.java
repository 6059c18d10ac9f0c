/*
 * Finishes IncAudioActivity when the status read from the callRef snapshot is inactive, acting
 * only while auth.a() is non-null.
 */
package ar.welnorix.plax.calls;

import ar.welnorix.plax.models.UserOnlineStatus;

class AudioCallStatusWatcher implements com.google.firebase.database.C {
    final IncAudioActivity realParent;

    AudioCallStatusWatcher(IncAudioActivity incAudioActivity) {
        this.realParent = incAudioActivity;
    }

    @Override
    public void a(com.google.firebase.database.d_2 snapshot) {
        if (this.realParent.auth.a() != null) {
            UserOnlineStatus userOnlineStatus = snapshot.a(UserOnlineStatus.class);
            try {
                if (!userOnlineStatus.isActive()) {
                    this.realParent.finish();
                }
            } catch (NullPointerException unused) {
                // A null status also finishes the activity, so a status that cannot be read counts
                // as an ended call.
                this.realParent.finish();
            }
        }
    }

    @Override
    public void a(com.google.firebase.database.e_2 error) {
    }
}
