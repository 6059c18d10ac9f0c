package ar.welnorix.plax.settingsitems;

import ar.welnorix.plax.global.AppGlobals;

/**
 * Checks the network off the UI thread, then (posted to the screen's handler) enables the
 * screen-privacy switch only when online.
 */
class SecuSettingTask implements Runnable {
    final SecuSetting owner;
    boolean online, checked;

    SecuSettingTask(SecuSetting owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!checked) {
            online = AppGlobals.isNetworkAvailable(owner);
            checked = true;
            owner.handler.post(this);
        } else {
            owner.screenToggle.setEnabled(online);
        }
    }
}
