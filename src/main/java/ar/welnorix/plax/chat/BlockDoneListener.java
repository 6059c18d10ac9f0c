package ar.welnorix.plax.chat;

import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;

import com.meetnewpeople.chatonline.R;

class BlockDoneListener implements c.e.b.a.f.g_2<Void> {
    final BlockClickListener clickListener;

    BlockDoneListener(BlockClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void a(Void unused) {
        ((AppBack) clickListener.dialog.activity.getApplication()).saveBlocked();
        Toast.makeText(clickListener.dialog.activity, clickListener.dialog.activity.getString(R.string.add_blok), Toast.LENGTH_SHORT).show();

    }
}
