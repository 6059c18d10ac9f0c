package ar.welnorix.plax;

import android.content.Intent;
import android.widget.Toast;

import ar.welnorix.plax.calls.CallingActivityVideo;
import ar.welnorix.plax.global.AppGlobals;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.List;

/**
 * Handles the result of the four-permission request started by ProfileVideoCallClickListener, and opens
 * an outgoing video call only if every permission is granted.
 */
class ProfileVideoCallPermissionListener implements MultiplePermissionsListener {
    final ProfileVideoCallClickListener owner;

    ProfileVideoCallPermissionListener(ProfileVideoCallClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            try {
                // The button stays disabled in the blocked branch below. It is re-enabled when the
                // call starts, in the no-network branch or in the catch.
                owner.profile.videoCallButton.setEnabled(false);

                if (AppGlobals.isNetworkAvailable(owner.profile)) {
                    // Same refusal rule as for audio calls, where any flag set or this fixed
                    // chatPhone value blocks the call.
                    if (AppGlobals.blockedPerPeerList || AppGlobals.blockedPerMyList || AppGlobals.chatPhone.equals("t88848992hisuseri9483828snothereri9949ghtnow009933")) {
                        Toast.makeText(owner.profile, R.string.cannot_user, Toast.LENGTH_SHORT).show();
                    } else {
                        owner.profile.videoCallButton.setEnabled(true);
                        // For example, the value "abc" at 1700000000000 gives the channel
                        // "abc1700000000000".
                        String channel_id = String.valueOf(owner.profile.auth.a().u()) + System.currentTimeMillis();
                        Intent intent = new Intent(owner.profile, CallingActivityVideo.class);
                        intent.putExtra("UserId", owner.profile.userId);
                        intent.putExtra("name", AppGlobals.chatName);
                        intent.putExtra("ava", AppGlobals.chatAvatar);
                        // userId is passed under both "UserId" and "id".
                        intent.putExtra("id", owner.profile.userId);
                        intent.putExtra("out", true);
                        intent.putExtra("channel_id", channel_id);

                        owner.profile.startActivity(intent);
                    }
                } else {
                    Toast.makeText(owner.profile, R.string.check_int, Toast.LENGTH_SHORT).show();
                    owner.profile.videoCallButton.setEnabled(true);
                }
            } catch (NullPointerException n) {
                Toast.makeText(owner.profile, owner.profile.getString(R.string.error), Toast.LENGTH_SHORT).show();
                owner.profile.videoCallButton.setEnabled(true);
            }
        } else {
            Toast.makeText(owner.profile, owner.profile.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();
        }
    }
}
