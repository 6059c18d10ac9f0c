/*
 * Failure callback for the name write. It closes the progress dialog that SaveNameClickListener
 * opened and shows the generic error toast, leaving the edit dialog open for another try.
 */
package ar.welnorix.plax.chat;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class SaveNameFailListener implements com.google.android.gms.tasks.OnFailureListener {
    final SaveNameClickListener parent;

    SaveNameFailListener(SaveNameClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Exception e) {
        parent.activity.progressDialog.dismiss();
        Toast.makeText(parent.activity.activity, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
