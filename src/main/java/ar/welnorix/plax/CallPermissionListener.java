/*
 * Receives the Dexter permission result for a voice call started from a Chat. When every requested
 * permission is granted it launches CallingActivity with the chat's name, avatar, a fresh channel
 * id and friendId; otherwise it shows the acc_per toast.
 */
package ar.welnorix.plax;

import android.content.Intent;
import android.widget.Toast;

import ar.welnorix.plax.calls.CallingActivity;
import ar.welnorix.plax.global.AppGlobals;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.List;

class CallPermissionListener implements MultiplePermissionsListener {
    final CallClickListener parent;

    CallPermissionListener(CallClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues the request without showing a rationale of its own.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {

        if (report.areAllPermissionsGranted()) {
            // The chat's player is stopped before the call screen opens, so its playback does not
            // carry on behind the call.
            if(parent.chat.player.isPlaying()){
                parent.chat.player.stop();
            }
            String name = AppGlobals.chatName;
            String avatar = AppGlobals.chatAvatar;
            // The channel id appends the current time in milliseconds to auth.a().u(), so two
            // calls from the same account get different ids; e.g. "abc" at 12345 gives "abc12345".
            String phone = Chat.auth.a().u() + System.currentTimeMillis();
            Intent call = new Intent(parent.chat, CallingActivity.class);
            call.putExtra("name", name);
            call.putExtra("ava", avatar);
            call.putExtra("out", true);
            call.putExtra("channel_id", phone);
            call.putExtra("UserId", parent.chat.friendId);
            parent.chat.startActivity(call);
        } else
            Toast.makeText(parent.chat, parent.chat.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();
    }
}
