/*
 * Takes the download URL of an uploaded avatar and writes the profile map for the signed-in user
 * under usersRef, keyed by uid. The outcome of that write goes to ProfileSaveCompleteListener,
 * which owns the final navigation or retry.
 */
package ar.welnorix.plax.auth;

import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

class AvatarUrlListener implements OnCompleteListener<android.net.Uri> {
    final SaveProfileClickListener owner;
    AvatarUrlListener(SaveProfileClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onComplete(Task<Uri> task) {

        if (task.isSuccessful()) {

            Uri u = task.getResult();

            Map<String, Object> uSet = new HashMap<>();
            // The "name" key gets DataSet.phone, which SaveProfileClickListener filled from the
            // trimmed name text field.
            uSet.put("name", this.owner.owner.phone);

            // countryCode holds the status text and is trimmed in place before being stored as
            // "statue", the same as on the no-avatar path.
            this.owner.owner.countryCode = this.owner.owner.countryCode.trim();
            uSet.put("statue", this.owner.owner.countryCode);
            // String.valueOf stores the URI's string form.
            uSet.put("avatar", String.valueOf(u));
            uSet.put("id", this.owner.owner.bAuth.getCurrentUser().getUid());

            this.owner.owner.usersRef.child(this.owner.owner.bAuth.getCurrentUser().getUid()).
                    updateChildren(uSet).
                    addOnCompleteListener(new ProfileSaveCompleteListener(this));

        }
    }
}
