/*
 * Click handler for a call-log row's video button. It asks Dexter, through
 * AppGlobals.logoutActivity, for record-audio, camera and external-storage read and write
 * permissions. The result goes to a VideoPermissionListener, which carries this adapter, holder
 * and position into the rest of the chain.
 */
package ar.welnorix.plax.adapter;

import android.Manifest;
import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

import com.karumi.dexter.Dexter;

class VideoCallClickListener implements View.OnClickListener {

    final CallsAdapter contactActivity;
    final CallsAdapter.CallViewHolder holder;
    final int position;

    VideoCallClickListener(CallsAdapter callsAdapter, CallsAdapter.CallViewHolder holder, int pos) {
    this.contactActivity=callsAdapter;
    this.holder=holder;
    this.position=pos;
    }

    @Override
    public void onClick(View v) {

        // Dexter is given AppGlobals.logoutActivity, so that activity must be set when the button
        // is tapped.
        Dexter.withActivity(AppGlobals.logoutActivity)
                .withPermissions(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).withListener(new VideoPermissionListener(this)).check();

    }
}
