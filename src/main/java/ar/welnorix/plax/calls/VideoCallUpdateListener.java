package ar.welnorix.plax.calls;

import c.e.b.a.f.g_2;

/**
 * Attached by VideoCallStartRecorder; its callback ignores the Void result.
 */
class VideoCallUpdateListener implements g_2<Void> {
    final VideoCallStartRecorder parent;

    VideoCallUpdateListener(VideoCallStartRecorder videoCallStartRecorder) {
        this.parent = videoCallStartRecorder;
    }

    public void a(Void unused) {
    }
}
