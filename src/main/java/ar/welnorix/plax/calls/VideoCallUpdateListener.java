/*
 * Success handler for VideoCallStartRecorder's write; it stores the recorder as its parent and
 * does nothing when called.
 */
package ar.welnorix.plax.calls;

import com.google.android.gms.tasks.OnSuccessListener;

class VideoCallUpdateListener implements OnSuccessListener<Void> {
    final VideoCallStartRecorder parent;

    VideoCallUpdateListener(VideoCallStartRecorder videoCallStartRecorder) {
        this.parent = videoCallStartRecorder;
    }

    public void onSuccess(Void unused) {
    }
}
