package ar.welnorix.plax.calls;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.meetnewpeople.chatonline.R;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.notify.FcmService;

/**
 * The video call screen, the twin of CallingActivity and run by its code: the caller records the call
 * (here and through VideoCallStartRecorder), marks me in a call, pushes it (CallNotificationSender)
 * and rings until the peer joins the RTC channel (VideoCallAdapter); at the end the caller logs the
 * duration and posts the call message (CallDurationUpdater and its chain). Its listeners read the
 * shared services and the call's length under the names below.
 */
public class CallingActivityVideo extends CallingActivity {
    FirebaseAuth auth;
    r.a.a.b_2 encryptor;
    FcmService notificationService;
    String callMessage;
    long callDuration;

    @Override
    void openServices() {
        super.openServices();
        auth = userAuth;
        encryptor = cipher;
        notificationService = notifications;
    }

    /** No blurred backdrop behind the video call. */
    @Override
    void showBackdrop() {
    }

    @Override
    void ring(Task<Void> recorded, DatabaseReference peerToken) {
        recorded.addOnSuccessListener(new VideoCallStartRecorder(this)).addOnFailureListener(new VideoErrorListener(this));
        peerToken.a(new CallNotificationSender(this, "VideoCall", peerId, callId));
    }

    @Override
    void logCall(Task<Void> ended) {
        callDuration = duration;
        ended.addOnSuccessListener(new CallDurationUpdater(this));
    }

    @Override
    g.a.a.b_2 callEvents() {
        return new VideoCallAdapter(this) {
            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                if (!out) runOnUiThread(CallingActivityVideo.this::onConnected);
            }

            @Override
            public void onUserJoined(int uid, int elapsed) {
                runOnUiThread(CallingActivityVideo.this::onConnected);
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                runOnUiThread(new ShowVideoToastRunnable(CallingActivityVideo.this, getString(R.string.call_ended)));
                runOnUiThread(CallingActivityVideo.this::endCall);
            }
        };
    }

    /** The call message is in both chats now; the saved chat list follows the live one. */
    void updateVideoChatList(String callMessage, long callDuration, String peerId) {
        if (auth.getCurrentUser() != null)
            ((AppBack) getApplication()).saveChats(auth.getCurrentUser().getUid());
    }
}
