package ar.welnorix.plax.chat;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class SaveNameFailListener implements c.e.b.a.f.f_2 {
    final SaveNameClickListener parent;

    SaveNameFailListener(SaveNameClickListener parent) {
        this.parent = parent;
    }

    /**
     * Closes the progress dialog opened in SaveNameClickListener so it does not stay up after a
     * failed write.
     */
    @Override
    public void a(Exception e) {
        parent.activity.progressDialog.dismiss();
        Toast.makeText(parent.activity.activity, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
