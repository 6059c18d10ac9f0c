/*
 * Reacts to a recording view's callbacks for the chat screen. l() asks for microphone and storage
 * permissions and hands the result to RecordPermissionsListener. onFinish swaps the mic button for
 * the record panel and, unless the chat marked the take aborted, sends the recorded file. onCancel
 * and a() stop recording and report a cancelled result, and each path falls back to
 * chat.resetRecording() when stopping or sending throws.
 */
package ar.welnorix.plax;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.devlomi.record_view.OnRecordListener;
import com.karumi.dexter.Dexter;

import java.io.File;

class RecordListener implements OnRecordListener {
    final Chat chat;

    RecordListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void l() {
        Dexter.withActivity(chat)
                .withPermissions(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).withListener(new RecordPermissionsListener(this)).check();
    }

    @Override
    public void onCancel() {
        // A RuntimeException from stopping is caught, so cancel still resets state and still sets
        // the cancelled result.
        try {
            chat.setRecording(false);
        } catch (RuntimeException stopException) {
            chat.resetRecording();
        }

        chat.setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public void onFinish(long recordTime) {
        chat.micButton.setVisibility(View.GONE);
        chat.recordPanel.setVisibility(View.VISIBLE);
        chat.recordControls.setVisibility(View.VISIBLE);
        if (!chat.recordAborted) {
            try {
                chat.setRecording(true);
                File audioFileFixedSource = chat.audioFile;

                Uri audioFileUri = Uri.parse("file://" + audioFileFixedSource.getAbsolutePath());
                Intent resultIntent = new Intent().setData(audioFileUri);

                chat.setResult(Activity.RESULT_OK, resultIntent);
                chat.sendAudio(audioFileUri, recordTime);
            } catch (NullPointerException nullPointerEx) {
                chat.resetRecording();
            }
        }
    }

    @Override
    public void a() {
        try {
            // State is reset before the views change, and reset again if stopping throws.
            chat.resetRecording();
            chat.micButton.setVisibility(View.GONE);
            chat.recordPanel.setVisibility(View.VISIBLE);
            chat.recordControls.setVisibility(View.VISIBLE);
            try {
                chat.setRecording(false);
            } catch (RuntimeException stopException) {
                chat.resetRecording();
            }
            chat.setResult(Activity.RESULT_CANCELED);
        } catch (NullPointerException ed) {
            chat.resetRecording();
        }
    }
}
