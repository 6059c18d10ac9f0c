/*
 * Long-press handler for a group member row. Unless the member id equals auth.a().u(), it opens a
 * GroupOptionsDialog for that member when the network is available and otherwise shows check_int.
 * The toasts use AppGlobals.logoutActivity as their context, while the dialog uses the adapter's
 * context.
 */
package ar.welnorix.plax.adapter;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.chat.GroupOptionsDialog;
import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

class MemberLongClickListener implements View.OnLongClickListener {

    final GroupAdapter owner;
    final int position;

    MemberLongClickListener(GroupAdapter adapter, int pos) {
        owner = adapter;
        position = pos;
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on the row whose id matches auth.a().u() shows can_mng instead of the
        // options.
        if (!owner.members.get(position).getId().equals(owner.auth.a().u())) {
            if (AppGlobals.isNetworkAvailable(AppGlobals.logoutActivity)) {
                Dialog imageDialog = new GroupOptionsDialog(owner.context, owner.groupId, owner.members.get(position).getId(), owner.isAdmin);
                // ColorDrawable(0) is fully transparent, so only the dialog's own layout is
                // visible.
                imageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                imageDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                imageDialog.show();
            } else {
                Toast.makeText(AppGlobals.logoutActivity, R.string.check_int, Toast.LENGTH_SHORT).show();
            }
    }else{
        Toast.makeText(AppGlobals.logoutActivity,R.string.can_mng,Toast.LENGTH_SHORT).show();

    }
            // Returning false reports the long click as not consumed.
            return false;
        }
    }
