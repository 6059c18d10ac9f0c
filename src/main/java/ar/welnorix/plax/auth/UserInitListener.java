/*
 * Start of the cleanup chain: on success it sets AppGlobals.online to false and calls f() on the
 * user's tokens entry. Later links reach the screen and user held here through their parent
 * fields.
 */
package ar.welnorix.plax.auth;

import ar.welnorix.plax.global.AppGlobals;

import com.google.android.gms.tasks.OnSuccessListener;

class UserInitListener implements OnSuccessListener<Void> {

    final VerifyDelete screen;
    final com.google.firebase.auth.v user;

    UserInitListener(VerifyDelete screen, com.google.firebase.auth.v user) {
        this.screen = screen;
        this.user = user;
    }

    @Override
    public void onSuccess(Void aVoid) {
        AppGlobals.online = false;
        screen.tokensRef.e(screen.auth.a().u())
                .f().addOnSuccessListener(new AvatarFetchListener(this));
    }
}
