/*
 * Shows the group's recorder sheet only when AppGlobals.stickerSheetClosed is set and the group's
 * recordingReady is true. The flag is cleared first, so further taps do nothing while it stays
 * false. When the sheet is closed but not ready, a wait toast appears. An IllegalStateException
 * from showing the sheet is swallowed.
 */
package ar.welnorix.plax.Groups;

import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

class StartRecordingClickListener implements View.OnClickListener {

    final Group group;

    StartRecordingClickListener(Group group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        try {
            if (AppGlobals.stickerSheetClosed) {
                if (group.recordingReady) {
                    AppGlobals.stickerSheetClosed = false;
                    group.recorder.show(group.getSupportFragmentManager(), group.recorder.getTag());
                } else {
                    Toast.makeText(group, R.string.wait, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (IllegalStateException e) {
        }
    }

}
