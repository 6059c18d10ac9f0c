/*
 * Closes the chat's attach dialog, marks a location share as pending, and asks for coarse and fine
 * location, leaving the outcome to LocationPermissionListener.
 */
package ar.welnorix.plax;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;

class LocationPermissionClickListener implements View.OnClickListener{
    final Chat chat;

    LocationPermissionClickListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View view) {

        chat.attachDialog.dismiss();
        // This is set before check() starts, so the flag is already true when the permission
        // result arrives.
        chat.pendingLocation = true;

        Dexter.withActivity(chat)
                .withPermissions(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                        ).withListener(new LocationPermissionListener(this)).check();
    }
}
