package ar.welnorix.plax;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

import c.e.b.a.f.f_2;

class ErrorDismissListener implements f_2 {
    private final ProfileSaveListener host;

    ErrorDismissListener(ProfileSaveListener host) {
        this.host = host;
    }

    /**
     * On failure, the dialog is closed before the generic error toast is shown.
     */
    @Override
    public void a(Exception e) {
        host.editProfile.progressDialog.dismiss();
        Toast.makeText(host.editProfile, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
