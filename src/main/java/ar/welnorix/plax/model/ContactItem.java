package ar.welnorix.plax.model;

import java.util.Objects;

/**
 * A user as the contact lists show it: read from Users/<uid> (fields named as its keys) or built
 * from a phone-book entry. The phone-book name (contactName) is neither kept nor stored in the database.
 * Two items are equal when id and phone are equal, so lists can skip a user already listed.
 */
public class ContactItem {

    private String id, avatar, statue, phone, name;
    private boolean online, screen;
    private long time;

    public ContactItem() {
    }

    public ContactItem(String id, String avatar, String contactName, String statue, String phone, boolean online, boolean screen, String name) {
        this.id = id;
        this.avatar = avatar;
        this.statue = statue;
        this.phone = phone;
        this.online = online;
        this.screen = screen;
        this.name = name;
    }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getUser() { return id; }

    public String getAvatar() { return avatar; }

    public void setAvatar(String avatar) { this.avatar = avatar; }

    public void setContactName(String contactName) { }

    public void setDisplayName(String contactName) { }

    public String getStatue() { return statue; }

    public void setStatue(String statue) { this.statue = statue; }

    public String getStatus() { return statue; }

    public void setStatus(String statue) { this.statue = statue; }

    public String getPhone() { return phone; }

    public void setPhone(String phone) { this.phone = phone; }

    /** The phone number of a phone-book entry. */
    public String getContactPhone() { return phone; }

    public String getLocalPhone() { return phone; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    /** The profile name, as the block and mute lists label a row. */
    public String getApid() { return name; }

    public boolean isOnline() { return online; }

    public void setOnline(boolean online) { this.online = online; }

    public boolean isOn() { return online; }

    public boolean isScreen() { return screen; }

    public void setScreen(boolean screen) { this.screen = screen; }

    public boolean getScreen() { return screen; }

    /** Users/<uid>/time: when the user was last online (0 when never written). */
    public long getLastSeen() { return time; }

    public long getLastOn() { return time; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ContactItem && Objects.equals(id, ((ContactItem) o).id) && Objects.equals(phone, ((ContactItem) o).phone);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, phone);
    }
}
