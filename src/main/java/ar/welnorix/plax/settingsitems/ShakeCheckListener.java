/*
 * Checkbox listener on ChatSettings that stores the checked state under the "shake" boolean
 * preference. It applies the application's editor right after each change.
 */
package ar.welnorix.plax.settingsitems;

import android.widget.CompoundButton;

import ar.welnorix.plax.global.AppBack;

class ShakeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ChatSettings owner;

    ShakeCheckListener(ChatSettings owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            ((AppBack) owner.getApplication()).getEditor().putBoolean("shake", true);
        } else {
            ((AppBack) owner.getApplication()).getEditor().putBoolean("shake", false);
        }
        ((AppBack) owner.getApplication()).getEditor().apply();
    }
}
