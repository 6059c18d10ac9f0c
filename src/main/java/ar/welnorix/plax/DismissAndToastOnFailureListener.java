package ar.welnorix.plax;

import android.widget.Toast;

import c.e.b.a.f.f_2;

import com.meetnewpeople.chatonline.R;

/**
 * Failure path for the image update: closes the profile's progress dialog first, then shows the
 * generic error toast.
 */
class DismissAndToastOnFailureListener implements f_2 {
    final ImageUpdateCompleteListener parent;

    DismissAndToastOnFailureListener(ImageUpdateCompleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(Exception e) {
        parent.parent.profile.progressDialog.dismiss();
        Toast.makeText(parent.parent.profile, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
