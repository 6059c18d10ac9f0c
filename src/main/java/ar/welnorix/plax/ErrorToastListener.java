package ar.welnorix.plax;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class ErrorToastListener implements c.e.b.a.f.f_2 {
    final ProfileUpdater owner;

    ErrorToastListener(ProfileUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void a(Exception e) {
        Toast.makeText(owner.activity, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
