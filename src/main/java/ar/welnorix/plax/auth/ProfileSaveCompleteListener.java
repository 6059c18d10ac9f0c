/*
 * Final step of the avatar-upload save path, reached through AvatarUrlListener; owner.owner.owner
 * is the DataSet activity. On success it opens MainActivity, closes DataSet and shows a sign-up
 * toast. On failure it re-enables done and dismisses the loading dialog so the user can retry.
 */
package ar.welnorix.plax.auth;

import android.content.Intent;
import android.widget.Toast;

import ar.welnorix.plax.MainActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.meetnewpeople.chatonline.R;

class ProfileSaveCompleteListener implements OnCompleteListener<Void> {

    final AvatarUrlListener owner;

    ProfileSaveCompleteListener(AvatarUrlListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onComplete(Task<Void> task) {

        if (task.isSuccessful()) {

            this.owner.owner.owner.startActivity(new Intent(this.owner.owner.owner,
                    MainActivity.class));
            // finish removes DataSet from the back stack, so pressing back does not return to the
            // profile form.
            this.owner.owner.owner.finish();

            Toast.makeText(this.owner.owner.owner, R.string.signup_succ, Toast.LENGTH_SHORT).show();
        }
        else {

            this.owner.owner.owner.done.setEnabled(true);
            this.owner.owner.owner.loadingDialog.dismiss();
            Toast.makeText(this.owner.owner.owner, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }
}
