/*
 * Button handler for a settings alert that only closes the dialog, whatever value which has.
 */
package ar.welnorix.plax;

import android.content.DialogInterface;

class DismissAlertClickListener implements DialogInterface.OnClickListener {
    final SettingItemClickListener host;

    DismissAlertClickListener(SettingItemClickListener settingItemClickListener) {
        this.host = settingItemClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
