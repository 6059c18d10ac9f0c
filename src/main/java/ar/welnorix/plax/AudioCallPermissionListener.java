/*
 * Handles the permission result for the voice-call button. A rationale request simply continues,
 * and a refused permission shows the acc_per toast. When all permissions are granted and the
 * network is up, the call is refused on the block conditions; otherwise CallingActivity starts
 * with the friend's name, avatar, user id and a new channel id.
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

class AudioCallPermissionListener implements MultiplePermissionsListener {
    final AudioCallClickListener owner;

    AudioCallPermissionListener(AudioCallClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // Continues straight to the system request without showing any rationale.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            try {
                if (AppGlobals.isNetworkAvailable(owner.profile)) {

                    try {
                        // The button stays disabled while the call is checked. Only the start path
                        // and the inner NullPointerException catch enable it again, so it stays
                        // disabled after a refused call or after the inner network check fails.
                        owner.profile.voiceCallButton.setEnabled(false);

                        if (AppGlobals.isNetworkAvailable(owner.profile)) {
                            // The call is refused if any of the three flags is set or chatPhone
                            // equals this fixed string. A null chatPhone throws, and the catch
                            // below shows the error toast.
                            if (AppGlobals.blockedPerPeerList || AppGlobals.blockedPerMyList || AppGlobals.chatPhone.equals("t88848992hisuseri9483828snothereri9949ghtnow009933")) {
                                Toast.makeText(owner.profile, R.string.cannot_user, Toast.LENGTH_SHORT).show();
                            } else {
                                owner.profile.voiceCallButton.setEnabled(true);

                                // The channel id is the string of auth.a().u() followed by the
                                // current milliseconds. For example, "abc" and 1234 give
                                // "abc1234".
                                String channel_id = String.valueOf(owner.profile.auth.a().u()) + System.currentTimeMillis();


                                Intent intent = new Intent(owner.profile, CallingActivity.class);
                                intent.putExtra("name", AppGlobals.chatName);
                                intent.putExtra("ava", AppGlobals.chatAvatar);
                                intent.putExtra("out", true);
                                intent.putExtra("UserId", owner.profile.userId);
                                intent.putExtra("channel_id", channel_id);

                                owner.profile.startActivity(intent);
                            }
                        } else {
                            Toast.makeText(owner.profile, R.string.check_int, Toast.LENGTH_SHORT).show();
                        }
                    } catch (NullPointerException n) {

                        Toast.makeText(owner.profile, owner.profile.getString(R.string.error), Toast.LENGTH_SHORT).show();
                        owner.profile.voiceCallButton.setEnabled(true);
                    }
                } else {
                    Toast.makeText(owner.profile, R.string.check_int, Toast.LENGTH_SHORT).show();
                }
            } catch (NullPointerException n) {
                Toast.makeText(owner.profile, owner.profile.getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(owner.profile, owner.profile.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();
        }
    }
}
