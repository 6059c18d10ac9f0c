/*
 * Opens LockScreen from the security screen so that a new unlock pattern can be drawn.
 */
package ar.welnorix.plax.settingsitems;

import android.content.Intent;
import android.view.View;

import ar.welnorix.plax.LockScreen;

/**
 * Change pattern: LockScreen in mode 0 stores a new one.
 */
class LockButtonClickListener implements View.OnClickListener {
    final SecuSetting owner;

    LockButtonClickListener(SecuSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Started from owner, so leaving LockScreen returns to SecuSetting.
        owner.startActivity(new Intent(owner, LockScreen.class).putExtra("mode", 0));
    }
}
