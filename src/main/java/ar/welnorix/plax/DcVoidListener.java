package ar.welnorix.plax;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success of clearing lastsenderava on a group after the avatar removal: nothing follows.
 */
class DcVoidListener implements OnSuccessListener<Void> {
    DcVoidListener(AvatarDeleteListener host) {
    }

    @Override
    public void onSuccess(Void unused) {
    }
}
