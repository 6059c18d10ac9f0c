/*
 * Finishes IncCallActivity when the status read from the callRef snapshot, built from usersRef and
 * callerId, is inactive, acting only while auth.a() is non-null.
 */
package ar.welnorix.plax.calls;

import ar.welnorix.plax.models.UserOnlineStatus;

class CallStatusWatcher implements com.google.firebase.database.C {
    final IncCallActivity activity;

    CallStatusWatcher(IncCallActivity incCallActivity) {
        this.activity = incCallActivity;
    }

    @Override
    public void a(com.google.firebase.database.d_2 snapshot) {
        if (this.activity.auth.a() != null) {
            UserOnlineStatus userOnlineStatus = snapshot.a(UserOnlineStatus.class);
            try {
                if (!userOnlineStatus.isActive()) {
                    this.activity.finish();
                }
            } catch (NullPointerException unused) {
                // A null status ends the ringing screen as well.
                this.activity.finish();
            }
        }
    }

    @Override
    public void a(com.google.firebase.database.e_2 error) {
    }
}
