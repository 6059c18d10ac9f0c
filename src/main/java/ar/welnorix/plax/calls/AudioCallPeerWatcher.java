/*
 * Finishes IncAudioActivity when the status read from the peerRef snapshot reports the caller
 * inactive, and acts only while auth.a() is non-null; the activity keeps it as peerListener so
 * onDestroy can pass it to c(...).
 */
package ar.welnorix.plax.calls;

import ar.welnorix.plax.models.UserOnlineStatus;

class AudioCallPeerWatcher implements com.google.firebase.database.C {
    final IncAudioActivity realParent;

    AudioCallPeerWatcher(IncAudioActivity incAudioActivity) {
        this.realParent = incAudioActivity;
    }

    @Override
    public void a(com.google.firebase.database.d_2 snapshot) {
        if (this.realParent.auth.a() != null) {
            UserOnlineStatus userOnlineStatus = snapshot.a(UserOnlineStatus.class);
            // A null status throws here and is swallowed, so unlike AudioCallStatusWatcher an
            // unreadable status leaves the ringing screen open.
            try {
                if (!userOnlineStatus.isActive()) {
                    this.realParent.finish();
                }
            } catch (NullPointerException unused) {
            }
        }
    }

    @Override
    public void a(com.google.firebase.database.e_2 error) {
    }
}
