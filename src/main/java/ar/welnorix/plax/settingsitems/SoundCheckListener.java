/*
 * Checkbox listener on ChatSettings that stores the checked state under the "sound" boolean
 * preference. It applies the application's editor right after each change.
 */
package ar.welnorix.plax.settingsitems;

import android.widget.CompoundButton;

import ar.welnorix.plax.global.AppBack;

class SoundCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ChatSettings owner;

    SoundCheckListener(ChatSettings owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            ((AppBack) owner.getApplication()).getEditor().putBoolean("sound", true);
        } else {
            ((AppBack) owner.getApplication()).getEditor().putBoolean("sound", false);
        }
        ((AppBack) owner.getApplication()).getEditor().apply();
    }
}
