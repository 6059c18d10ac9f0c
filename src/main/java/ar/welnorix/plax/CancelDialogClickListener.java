/*
 * Dialog button handler that dismisses the dialog whichever button was pressed and changes no
 * setting.
 */
package ar.welnorix.plax;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final SettingItemClickListener host;

    CancelDialogClickListener(SettingItemClickListener settingItemClickListener) {
        this.host = settingItemClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
