/*
 * Handles a choice in the font dialog. It stores the 1-based choice through AppBack.setFont,
 * closes the dialog, starts the package's launcher activity in a new, cleared task, and finishes
 * ChatSettings.
 */
package ar.welnorix.plax.settingsitems;

import android.content.DialogInterface;
import android.content.Intent;

import ar.welnorix.plax.global.AppBack;

class FontDialogClickListener implements DialogInterface.OnClickListener {
    final FontClickListener owner;

    FontDialogClickListener(FontClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // Index 2, the third entry, becomes font "3", which reverses the minus one in
        // FontClickListener.
        owner.owner.font = String.valueOf(i + 1);
        ((AppBack) owner.owner.getApplication()).setFont(Integer.parseInt(owner.owner.font));

        dialog.dismiss();//dismiss the alertdialog
        // restart the app from its launcher activity
        Intent mStartActivity = owner.owner.getBaseContext().getPackageManager().getLaunchIntentForPackage(owner.owner.getBaseContext().getPackageName());
        // CLEAR_TASK together with NEW_TASK drops the existing back stack before the launcher
        // activity starts.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.owner.startActivity(mStartActivity);
        owner.owner.finish();
    }
}
