/*
 * Click handler on the group profile screen that asks for confirmation before leaving. With a
 * network it shows an AlertDialog: Cancel only dismisses it, and Yes starts the leave chain in
 * LeaveGroupClickListener. Without a network it shows a toast and no dialog.
 */
package ar.welnorix.plax.Groups;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

class ExitGroupClickListener implements View.OnClickListener {
    final ProfileGroup group;

    ExitGroupClickListener(ProfileGroup group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {

        if (AppGlobals.isNetworkAvailable(group)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(group);
            builder.setMessage(R.string.exit_group_sure);
            builder.setTitle(R.string.Leav_grp);
            builder.setIcon(R.drawable.ic_remove);

            builder.setNegativeButton(R.string.cancel, new DismissDialogListener(this));

            // Passing this lets the leave chain reach the ProfileGroup through owner.group.
            builder.setPositiveButton(R.string.yes, new LeaveGroupClickListener(this));

            builder.show();
        } else {
            Toast.makeText(group, R.string.check_int, Toast.LENGTH_SHORT).show();
        }
    }
}
