// Stand-in for the unidentified RTC SDK's engine: joins/leaves a channel locally; the remote side is the host's (remoteJoin/remoteLeave).
package g.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RtcEngine {
    private static RtcEngine current;
    private final b_2 handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String channel;

    private RtcEngine(b_2 handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, b_2 handler) {
        current = new RtcEngine(handler);
        return current;
    }

    /** The engine the app created last, for the host. */
    public static RtcEngine current() { return current; }

    public static void destroy() { current = null; }

    /** Joins at once; the handler hears onJoinChannelSuccess on the main thread. */
    public int joinChannel(String token, String channel, String info, int uid) {
        this.channel = channel;
        int me = uid != 0 ? uid : (int) (System.nanoTime() & 0x7fffffff);
        main.post(() -> handler.onJoinChannelSuccess(channel, me, 0));
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) return -1;
        channel = null;
        main.post(handler::onLeaveChannel);
        return 0;
    }

    /** The host: the remote user arrives in the channel. */
    public void remoteJoin(int uid) {
        if (channel != null) main.post(() -> handler.onUserJoined(uid, 0));
    }

    /** The host: the remote user leaves (hangs up). */
    public void remoteLeave(int uid) {
        if (channel != null) main.post(() -> handler.onUserOffline(uid, 0));
    }
}
