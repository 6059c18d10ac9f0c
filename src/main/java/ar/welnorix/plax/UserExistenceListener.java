/*
 * Callback from MainActivity that reads the snapshot as a ContactItem. If there is no item, or the
 * item has no name, it replaces the whole task with DataSet and finishes MainActivity. Its error
 * callback takes no action.
 */
package ar.welnorix.plax;

import android.content.Intent;

import ar.welnorix.plax.auth.DataSet;
import ar.welnorix.plax.model.ContactItem;

class UserExistenceListener implements com.google.firebase.database.C {
    final MainActivity activity;

    UserExistenceListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.google.firebase.database.d_2 snapshot) {
        ContactItem trulyRegistered = snapshot.a(ContactItem.class);
        if (trulyRegistered == null || trulyRegistered.getName() == null) {
            Intent anotherregister = new Intent(activity.getApplicationContext(), DataSet.class);
            // CLEAR_TASK takes effect only together with NEW_TASK; combined, they leave DataSet as
            // the task's only activity, so Back cannot return here.
            anotherregister.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(anotherregister);
            activity.finish();
        }
    }

    @Override
    public void a(com.google.firebase.database.e_2 error) {
    }
}
