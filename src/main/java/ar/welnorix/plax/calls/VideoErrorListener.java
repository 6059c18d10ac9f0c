/*
 * Failure handler that holds a CallingActivityVideo; onFailure ignores the exception, so tasks it
 * is attached to report nothing on failure.
 */
package ar.welnorix.plax.calls;

import com.google.android.gms.tasks.OnFailureListener;

class VideoErrorListener implements OnFailureListener {
    final CallingActivityVideo activity;


    VideoErrorListener(CallingActivityVideo callingActivityVideo) {
        this.activity = callingActivityVideo;
    }

    public void onFailure(Exception exc) {
    }
}
