/*
 * Click handler on ChatSettings. It builds a single-choice dialog of the R.array.font entries with
 * the stored font preselected, and FontDialogClickListener handles the pick.
 */
package ar.welnorix.plax.settingsitems;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ar.welnorix.plax.global.AppBack;

import com.meetnewpeople.chatonline.R;

class FontClickListener implements View.OnClickListener {
    final ChatSettings owner;

    FontClickListener(ChatSettings owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.fontDialogBuilder = new AlertDialog.Builder(owner);
        owner.fontDialogBuilder.setTitle(R.string.plz);
        owner.font = ((AppBack) owner.getApplication()).getPrefs().getString("font", "8");
        // The stored font is 1-based and the list index is 0-based. With the default "8", item 7
        // starts checked.
        owner.fontDialogBuilder.setSingleChoiceItems(owner.getResources().getStringArray(R.array.font), Integer.parseInt(owner.font) - 1, new FontDialogClickListener(this));
        owner.fontDialogBuilder.show();
    }
}
