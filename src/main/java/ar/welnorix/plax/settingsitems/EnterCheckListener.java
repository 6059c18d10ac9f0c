/*
 * Checkbox listener on ChatSettings that writes the new checked state to the "enter" boolean
 * preference through the application's editor. It calls apply() after every change, so each toggle
 * is stored on its own.
 */
package ar.welnorix.plax.settingsitems;

import android.widget.CompoundButton;

import ar.welnorix.plax.global.AppBack;

class EnterCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ChatSettings owner;

    EnterCheckListener(ChatSettings owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            ((AppBack) owner.getApplication()).getEditor().putBoolean("enter", true);
        } else {
            ((AppBack) owner.getApplication()).getEditor().putBoolean("enter", false);
        }
        ((AppBack) owner.getApplication()).getEditor().apply();
    }
}
