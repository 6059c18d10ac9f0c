/*
 * Hands the selected message to the Forward screen through the static AppGlobals.selectedUser,
 * which has to be set before the activity starts.
 */
package ar.welnorix.plax.chat;

import android.content.Intent;
import android.view.View;

import ar.welnorix.plax.Forward;
import ar.welnorix.plax.global.AppGlobals;

class ForwardClickListener implements View.OnClickListener {
    final MessageOptionsDialog menu;

    ForwardClickListener(MessageOptionsDialog menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.dismiss();
        AppGlobals.selectedUser = menu.message;
        menu.activity.startActivity(new Intent(menu.activity, Forward.class));
    }
}
