/*
 * When a call row's audio button is tapped, asks Dexter to check microphone, camera and external
 * storage read and write permissions, then hands the result to an AudioPermissionListener that
 * receives this listener, and with it the adapter, holder and row position.
 */
package ar.welnorix.plax.adapter;

import android.Manifest;
import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

import com.karumi.dexter.Dexter;

class CallPermissionListener implements View.OnClickListener{
    final CallsAdapter adapter;
    final CallsAdapter.CallViewHolder holder;
    final int position;
    CallPermissionListener(CallsAdapter adapter, CallsAdapter.CallViewHolder holder, int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Dexter needs an Activity, taken from the shared AppGlobals.logoutActivity, so that field
        // must be set before any tap.
        Dexter.withActivity(AppGlobals.logoutActivity)
                .withPermissions(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new AudioPermissionListener(this))
                .check();
    }
}
