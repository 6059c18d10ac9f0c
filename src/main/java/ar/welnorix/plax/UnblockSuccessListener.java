package ar.welnorix.plax;

import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;

import c.e.b.a.f.g_2;

import com.meetnewpeople.chatonline.R;

/**
 * Runs after the block list without this friend is saved. It hides the loading indicator and shows
 * a toast.
 */
class UnblockSuccessListener implements g_2<Void> {
    final BlockToggleClickListener toggle;

    UnblockSuccessListener(BlockToggleClickListener blockToggleClickListener) {
        this.toggle = blockToggleClickListener;
    }

    @Override
    public void a(Void aVoid) {
        ((AppBack) this.toggle.chat.getApplication()).hideLoading();
        Toast.makeText(this.toggle.chat, this.toggle.chat.getString(R.string.re_blok), 0).show();
    }

}
