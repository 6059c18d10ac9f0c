package ar.welnorix.plax;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class DismissErrorListener implements c.e.b.a.f.f_2 {
    final AvatarUploadListener2 parent;

    DismissErrorListener(AvatarUploadListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void a(Exception e) {
        // The progress dialog is dismissed before the toast, so the screen does not stay blocked.
        parent.host.activity.progressDialog.dismiss();
        Toast.makeText(parent.host.activity, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
