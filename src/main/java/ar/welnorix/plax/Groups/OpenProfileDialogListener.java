/*
 * Click handler on the group profile that opens a GroupEditDialog for the current groupId when a
 * network is available, and otherwise shows a toast. The dialog is stored in
 * ProfileGroup.imageUploader.
 */
package ar.welnorix.plax.Groups;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.chat.GroupEditDialog;
import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

class OpenProfileDialogListener implements View.OnClickListener {
    final ProfileGroup group;

    OpenProfileDialogListener(ProfileGroup group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {

        if (AppGlobals.isNetworkAvailable(group)) {
            group.imageUploader = new GroupEditDialog(group, group.groupId);

            // The transparent background and the animation are set before show, so the first
            // appearance already uses them.
            group.imageUploader.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            group.imageUploader.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
            group.imageUploader.show();
        } else {
            Toast.makeText(group, R.string.check_int, Toast.LENGTH_SHORT).show();
        }
    }
}
