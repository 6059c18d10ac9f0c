package ar.welnorix.plax.settingsitems;

import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;

import com.meetnewpeople.chatonline.R;

/**
 * Keeps the previewed picture as the chat wallpaper (pref wall) and closes the preview.
 */
class SetWallClickListener implements View.OnClickListener {
    final TestWall owner;

    SetWallClickListener(TestWall owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ((AppBack) owner.getApplication()).getEditor().putString("wall", String.valueOf(owner.wallUri)).apply();
        Toast.makeText(owner, R.string.walldsucc, Toast.LENGTH_SHORT).show();
        owner.finish();
    }
}
