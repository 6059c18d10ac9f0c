/*
 * Completes the permission request started by RecordListener.l(). With every permission granted it
 * shows the mic button, hides the record panel and controls, and prepares the chat's recorder.
 * With any permission denied it shows a short toast and leaves the views untouched.
 */
package ar.welnorix.plax;

import android.view.View;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.List;

class RecordPermissionsListener implements MultiplePermissionsListener {
    final RecordListener recordListener;

    RecordPermissionsListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            recordListener.chat.micButton.setVisibility(View.VISIBLE);
            recordListener.chat.recordPanel.setVisibility(View.GONE);
            recordListener.chat.recordControls.setVisibility(View.GONE);
            // Preparation runs only after the views are switched back to the mic-button state.
            recordListener.chat.prepareRecording();
        } else {
            Toast permit = Toast.makeText(recordListener.chat, recordListener.chat.getString(R.string.acc_per), Toast.LENGTH_SHORT);
            permit.show();
        }
    }
    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing lets the system prompt show without an explanation step.
        token.continuePermissionRequest();
    }
}
