package ar.welnorix.plax;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class ProfileUpdatedListener implements c.e.b.a.f.g_2<Void> {
    final ProfileUpdater owner;

    ProfileUpdatedListener(ProfileUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void a(Void result) {
        owner.activity.finish();
        Toast.makeText(owner.activity, R.string.prfl_updt, Toast.LENGTH_SHORT).show();
    }
}
