/*
 * Maps each row position of the settings list to an action. Positions 0 to 3 open the chat, calls,
 * security and notification settings screens. Positions 4 to 7 each build a fresh AlertDialog on
 * setting.dialogBuilder, for the language choice, account deletion, privacy text and about text,
 * replacing the previous builder. Positions above 7 match no case and do nothing, so the list's
 * row order must match these cases.
 */
package ar.welnorix.plax;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.settingsitems.CallsSetting;
import ar.welnorix.plax.settingsitems.ChatSettings;
import ar.welnorix.plax.settingsitems.NotifSetting;
import ar.welnorix.plax.settingsitems.SecuSetting;

import com.meetnewpeople.chatonline.R;

class SettingItemClickListener implements AdapterView.OnItemClickListener{
    final Setting setting;

    SettingItemClickListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        Intent intent;
        switch (position) {

            case 0:
                intent = new Intent(setting, ChatSettings.class);
                setting.startActivity(intent);
                break;
            case 1:
                intent = new Intent(setting, CallsSetting.class);
                setting.startActivity(intent);
                break;
            case 2:
                intent = new Intent(setting, SecuSetting.class);
                setting.startActivity(intent);
                break;
            case 3:
                intent = new Intent(setting, NotifSetting.class);
                setting.startActivity(intent);
                break;
            case 4:
                setting.dialogBuilder = new AlertDialog.Builder(setting);
                setting.dialogBuilder.setTitle(setting.getResources().getString(R.string.choose_lang));
                // The stored language code is read from preferences, falling back to def when none
                // is saved.
                setting.statusText = ((AppBack) setting.getApplication()).getPrefs().getString("lang", "def");
                String[] colorsResource = setting.getResources().getStringArray(R.array.lang);
                // The checked row is the stored code's index in languageNames, so that list must
                // follow the order of the lang array; for a code not in the list, indexOf gives -1
                // and no row starts checked.
                setting.dialogBuilder.setSingleChoiceItems(colorsResource, setting.languageNames.indexOf(setting.statusText), new RestartAppClickListener(this));

                setting.dialogBuilder.show();
                break;
            case 5:
                setting.dialogBuilder = new AlertDialog.Builder(setting);
                setting.dialogBuilder.setTitle(setting.getResources().getString(R.string.per_delete_acc));
                setting.dialogBuilder.setMessage(setting.getResources().getString(R.string.acc_delete_hint));
                // The dialog itself removes nothing; pressing yes hands control to
                // VerifyDeleteClickListener, and cancel goes to DismissDialogClickListener.
                setting.dialogBuilder.setNegativeButton(setting.getResources().getString(R.string.cancel), new DismissDialogClickListener(this));
                setting.dialogBuilder.setPositiveButton(setting.getResources().getString(R.string.yes), new VerifyDeleteClickListener(this));
                setting.dialogBuilder.show();
                break;
            case 6:
                setting.dialogBuilder = new AlertDialog.Builder(setting);
                setting.dialogBuilder.setTitle(setting.getResources().getString(R.string.privacy));
                setting.dialogBuilder.setMessage(setting.getResources().getString(R.string.lorem));
                // Privacy and about each offer a single neutral OK button, but they are wired to
                // different listeners: CancelDialogClickListener here and
                // DismissAlertClickListener for about.
                setting.dialogBuilder.setNeutralButton(setting.getResources().getString(R.string.ok), new CancelDialogClickListener(this));
                setting.dialogBuilder.show();
                break;
            case 7:
                setting.dialogBuilder = new AlertDialog.Builder(setting);
                setting.dialogBuilder.setTitle(setting.getResources().getString(R.string.about));
                // The about message is the app name, a space, then the description string.
                setting.dialogBuilder.setMessage(setting.getResources().getString(com.karumi.dexter.R.string.app_name) + " "+setting.getResources().getString(R.string.description));
                setting.dialogBuilder.setNeutralButton(setting.getResources().getString(R.string.ok), new DismissAlertClickListener(this));
                setting.dialogBuilder.show();
        }
    }
}
