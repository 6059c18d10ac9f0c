package ar.welnorix.plax.auth;

import android.content.Intent;
import android.widget.Toast;

import ar.welnorix.plax.MainActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.meetnewpeople.chatonline.R;

/**
 * Last step when no new avatar is uploaded. On a successful write it opens MainActivity and closes
 * DataSet (owner.owner); on failure it closes the dialog and turns the button back on for a retry.
 */
class SignupCompleteListener implements OnCompleteListener<Void> {

    final SaveProfileClickListener owner;
    SignupCompleteListener(SaveProfileClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onComplete(Task<Void> task) {

       if (task.isSuccessful()) {

           this.owner.owner.startActivity(new Intent(this.owner.owner,
                   MainActivity.class));
           this.owner.owner.finish();

           Toast.makeText(this.owner.owner, R.string.signup_succ, Toast.LENGTH_SHORT).show();
       }
       else {

           this.owner.owner.done.setEnabled(true);
           this.owner.owner.loadingDialog.dismiss();
           Toast.makeText(this.owner.owner, R.string.error, Toast.LENGTH_SHORT).show();
       }
    }
}
