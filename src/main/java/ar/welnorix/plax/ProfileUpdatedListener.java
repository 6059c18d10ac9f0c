/*
 * Success callback for a ProfileUpdater task that closes the updater's activity and shows a short
 * profile-updated toast.
 */
package ar.welnorix.plax;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class ProfileUpdatedListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final ProfileUpdater owner;

    ProfileUpdatedListener(ProfileUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void result) {
        // finish() only asks for the activity to close, so the activity is still usable as the
        // toast's context on the next line.
        owner.activity.finish();
        Toast.makeText(owner.activity, R.string.prfl_updt, Toast.LENGTH_SHORT).show();
    }
}
