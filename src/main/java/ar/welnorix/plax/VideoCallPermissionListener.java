/*
 * Receives the Dexter result for a video call started from a Chat. With every permission granted,
 * it stops the chat's player if it is playing and opens CallingActivityVideo with "out" set to
 * true; otherwise it shows the acc_per toast.
 */
package ar.welnorix.plax;

import android.content.Intent;
import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.List;

class VideoCallPermissionListener implements MultiplePermissionsListener {
    final VideoCallClickListener parent;

    VideoCallPermissionListener(VideoCallClickListener parent) {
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
            // A NullPointerException while reading the chat's player, auth or friendId is caught
            // here and shown as the generic error toast.
            try {

                if(parent.chat.player.isPlaying()){
                    parent.chat.player.stop();
                }
                // The channel id appends the current time in milliseconds to auth.a().u(); e.g.
                // "abc" at 12345 gives "abc12345".
                String channelId = Chat.auth.a().u() + System.currentTimeMillis();
                Intent call = new Intent(parent.chat, ar.welnorix.plax.calls.CallingActivityVideo.class);
                // friendId is sent under both "UserId" and "id".
                call.putExtra("UserId", parent.chat.friendId);
                call.putExtra("channel_id", channelId);
                call.putExtra("ava", AppGlobals.chatAvatar);
                call.putExtra("name", AppGlobals.chatName);
                call.putExtra("id", parent.chat.friendId);
                call.putExtra("out", true);
                parent.chat.startActivity(call);
            } catch (NullPointerException e) {
                Toast.makeText(parent.chat, parent.chat.getString(R.string.error), Toast.LENGTH_SHORT).show();

            }

        } else
            Toast.makeText(parent.chat, parent.chat.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();
    }
}
