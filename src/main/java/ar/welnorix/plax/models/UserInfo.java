package ar.welnorix.plax.models;

/**
 * The chat partner's Users/<uid> record. The getters carry the names of the AppGlobals fields they
 * fill: name, avatar, online, time (last seen), statue, phone and screen.
 */
public class UserInfo {

    private String name, avatar, statue, phone;
    private boolean online, screen;
    private long time;

    public UserInfo() {
    }

    public String getLastMessageText() { return name; }

    public String getStatusText() { return avatar; }

    /** The partner's online flag. */
    public boolean getPremium() { return online; }

    public long getLastSeenTime() { return time; }

    public String getLastDeviceId() { return statue; }

    public String getPendingPhone() { return phone; }

    public boolean getLocked() { return screen; }
}
