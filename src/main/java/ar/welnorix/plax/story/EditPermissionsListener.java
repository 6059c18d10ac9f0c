/*
 * Receives the Dexter result for the permissions EditStory requests. When every permission is
 * granted, it fills EditStory.storyList with a ContactAdapter over AppGlobals.statusStories.
 * Otherwise it shows a short toast and leaves the list untouched.
 */
package ar.welnorix.plax.story;

import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import ar.welnorix.plax.adapter.ContactAdapter;
import ar.welnorix.plax.global.AppGlobals;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.List;

class EditPermissionsListener implements MultiplePermissionsListener {

    final EditStory editStory;

    EditPermissionsListener(EditStory editStory) {

        this.editStory = editStory;

    }


    @Override

    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

        // Continuing without showing a rationale lets the permission request go ahead straight
        // away.
        token.continuePermissionRequest();

    }


    @Override

    public void onPermissionsChecked(MultiplePermissionsReport report) {

        if (report.areAllPermissionsGranted()) {

            editStory.contactAdapter = new ContactAdapter(AppGlobals.statusStories);

            editStory.storyList.setAdapter(editStory.contactAdapter);

            // reverseLayout is true, so the first entry of statusStories sits at the bottom and
            // the list fills upward.
            editStory.storyList.setLayoutManager(new LinearLayoutManager(editStory, LinearLayout.VERTICAL, true));

        } else {

            Toast.makeText(editStory, editStory.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();

        }


    }


}
