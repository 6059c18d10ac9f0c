package ar.welnorix.plax;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success of clearing lastsenderava on a group after the avatar removal: nothing follows.
 */
class DcVoidListener implements OnSuccessListener<Void> {
    final AvatarDeleteListener host;

    DcVoidListener(AvatarDeleteListener host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Void unused) {
    }
}
