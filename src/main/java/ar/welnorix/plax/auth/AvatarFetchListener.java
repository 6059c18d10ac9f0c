package ar.welnorix.plax.auth;

import ar.welnorix.plax.global.AppGlobals;

import com.google.android.gms.tasks.OnSuccessListener;

class AvatarFetchListener implements OnSuccessListener<Void> {

    final UserInitListener parent;

    AvatarFetchListener(UserInitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void aVoid) {
        // Keyed by AppGlobals.myPhone, which ResendClickListener requires to be non-empty
        // before it sends a code.
        parent.screen.phonesRef.e(AppGlobals.myPhone).f()
                .addOnSuccessListener(new ProfileWriteListener(this));
    }
}
