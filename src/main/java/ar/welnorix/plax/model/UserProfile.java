package ar.welnorix.plax.model;

/**
 * A Users/<uid> record read as a whole: name, statue, avatar, phone, screen and online.
 */
public class UserProfile {

    private String name, statue, avatar, phone;
    private boolean screen, online;

    public UserProfile() {
    }

    public String getName() { return name; }

    public String getDeviceToken() { return name; }

    public String getStatue() { return statue; }

    public String getAvatar() { return avatar; }

    public String getUserName() { return avatar; }

    public String getPhone() { return phone; }

    public boolean getScreen() { return screen; }

    public boolean getRefreshing() { return screen; }

    public boolean getSyncing() { return online; }
}
