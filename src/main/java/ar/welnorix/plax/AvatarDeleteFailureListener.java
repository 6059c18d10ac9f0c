/*
 * Shows the error toast on the profile activity when the avatar delete fails.
 */
package ar.welnorix.plax;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class AvatarDeleteFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    final AvatarDeleteListener holder;

    AvatarDeleteFailureListener(AvatarDeleteListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(this.holder.profile, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
