package ar.welnorix.plax.settingsitems;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

/**
 * Offline, a touch on the screen-privacy switch only says to check the connection (and is consumed).
 */
class ScreenTouchListener implements View.OnTouchListener {
    final SecuSetting owner;

    ScreenTouchListener(SecuSetting owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !AppGlobals.isNetworkAvailable(owner)) {
            Toast.makeText(owner, R.string.check_int, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
