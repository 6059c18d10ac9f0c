/*
 * Click handler on ChatSettings that stores "no" under the "wall" preference and applies it. It
 * then toasts walldsucc and finishes ChatSettings straight away.
 */
package ar.welnorix.plax.settingsitems;

import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;

import com.meetnewpeople.chatonline.R;

class WallResetClickListener implements View.OnClickListener {
    final ChatSettings owner;

    WallResetClickListener(ChatSettings owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ((AppBack) owner.getApplication()).getEditor().putString("wall", "no");
        ((AppBack) owner.getApplication()).getEditor().apply();
        Toast.makeText(owner, owner.getResources().getString(R.string.walldsucc), Toast.LENGTH_SHORT).show();
        owner.finish();
    }
}
