package ar.welnorix.plax.chat;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class ProfileFailListener implements c.e.b.a.f.f_2 {
    final GroupEditDialog activity;

    ProfileFailListener(GroupEditDialog activity) {
        this.activity = activity;
    }

    /**
     * Closes the progress dialog and shows an error when the group write fails.
     */
    @Override
    public void a(Exception e) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.activity, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
