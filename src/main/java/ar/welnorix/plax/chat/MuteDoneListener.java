package ar.welnorix.plax.chat;

import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;

import com.meetnewpeople.chatonline.R;

class MuteDoneListener implements c.e.b.a.f.g_2<Void> {
    final MuteToggleClickListener clickListener;

    MuteDoneListener(MuteToggleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void a(Void unused) {
        ((AppBack) clickListener.dialog.activity.getApplication()).saveMuted();
        Toast.makeText(clickListener.dialog.activity, clickListener.dialog.activity.getString(R.string.add_mute), Toast.LENGTH_SHORT).show();
    }
}
