package ar.welnorix.plax.settingsitems;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import ar.welnorix.plax.LockScreen;
import ar.welnorix.plax.global.AppBack;

/**
 * Turning the lock on opens LockScreen to draw the pattern (mode 0; it sets the pref lock once a
 * pattern is stored); turning it off clears lock and the stored pattern.
 */
class LockToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SecuSetting owner;

    LockToggleListener(SecuSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            if (!((AppBack) owner.getApplication()).getPrefs().getBoolean("lock", false)) {
                owner.startActivity(new Intent(owner, LockScreen.class).putExtra("mode", 0));
            }
        } else {
            ((AppBack) owner.getApplication()).getEditor().putBoolean("lock", false).remove("lockP").apply();
            owner.lockButton.setVisibility(View.GONE);
        }
    }
}
