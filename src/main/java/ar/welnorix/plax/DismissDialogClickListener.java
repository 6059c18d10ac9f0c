/*
 * Button handler for a settings dialog that closes the dialog and does nothing else, for any
 * button index.
 */
package ar.welnorix.plax;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final SettingItemClickListener host;

    DismissDialogClickListener(SettingItemClickListener settingItemClickListener) {
        this.host = settingItemClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
