// Stand-in for the unidentified RTC SDK's event handler (obfuscated b_2): the call events RtcEngine reports; no-ops unless overridden.
package g.a.a;

public abstract class b_2 {
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}
    public void onUserJoined(int uid, int elapsed) {}
    public void onUserOffline(int uid, int reason) {}
    public void onLeaveChannel() {}
}
