/*
 * Starts forwarding only once a recipient is chosen. When AppGlobals.requestIds is empty, it shows
 * a long snackbar asking the user to pick someone. Otherwise it shows the progress dialog and
 * calls forward.forwardToSelected.
 */
package ar.welnorix.plax;

import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

import com.google.android.material.snackbar.Snackbar;
import com.meetnewpeople.chatonline.R;

class ForwardClickListener implements View.OnClickListener {
    final Forward forward;

    ForwardClickListener(Forward forward) {
        this.forward = forward;
    }

    @Override
    public void onClick(View v) {
        if (AppGlobals.requestIds.size() == 0) {
            Snackbar snackbar = Snackbar.make(v, forward.getString(R.string.plz_chs_per), Snackbar.LENGTH_LONG);
            // The "Action" label has a null listener, so tapping it only dismisses the snackbar.
            snackbar.setAction("Action", null);
            snackbar.show();

        } else {

            forward.progressDialog.show();
            forward.forwardToSelected();

        }
    }
}
