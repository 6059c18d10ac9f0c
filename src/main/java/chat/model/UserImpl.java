/*
 * Holds either a user profile or a group summary in one set of fields, and the User interface
 * exposes only getName. The package-private setters take group keys and store each value in a
 * field with another name, so after a read the profile getters return group data. For example,
 * setName stores the group name in id, setAvatar stores the avatar in name, and setId stores the
 * group id in avatar. A second set of getters, such as getLastMessage and getLastSender, returns
 * those same fields under group names.
 */
package chat.model;

import java.util.ArrayList;

import chat.ui.model.User;

/**
 * Represents user in chat.
 */
public class UserImpl implements User {
    /**
     * Only setUsers and setAdmins fill these lists. getTags and getUsers return the same list
     * object, as do getMentions and getAdmins, so a change made through one getter shows in the
     * other.
     */
    private ArrayList<String> tags;
    private ArrayList<String> mentions;
    String name;
    String id;
    String nickname;
    String title;
    String avatar;
    String avatarUrl;
    String email;
    long updatedAt;
    long lastSeen;
    int count;
    boolean verified;
    boolean online;
    String status;
    public UserImpl() {}
    /**
     * For a group, id holds the group name, name the avatar and avatar the group id, matching
     * where the setters below place them.
     */
    public UserImpl(String id, String name, String avatar, String avatarUrl, String email, String title, long updatedAt, int count) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.avatarUrl = avatarUrl;
        this.email = email;
        this.title = title;
        this.updatedAt = updatedAt;
        this.count = count;
    }
    /**
     * name stays null, so getName returns null for users built this way.
     */
    public UserImpl(String id, String email, String title) {
        this.id = id;
        this.email = email;
        this.title = title;
    }
    @Override
    public String getName() {
        return name;
    }
    /**
     * title also backs getLastSenderAvatar, so setting it replaces that value.
     */
    public void setTitle(String title) {
        this.title = title;
    }
    public ArrayList<String> getMentions() {
        return mentions;
    }
    public long getLastSeen() {
        return lastSeen;
    }
    public String getAvatar() {
        return avatar;
    }
    public String getAvatarUrl() {
        return avatarUrl;
    }
    public String getEmail() {
        return email;
    }
    public String getTitle() {
        return title;
    }
    public long getUpdatedAt() {
        return updatedAt;
    }
    public String getId() {
        return id;
    }
    public int getCount() {
        return count;
    }
    public ArrayList<String> getTags() {
        return tags;
    }
    public String getStatus() {
        return status;
    }
    public String getNickname() {
        return nickname;
    }
    /**
     * The group-summary names of the same fields, in the order of the 8-argument constructor.
     */
    public String getLastMessage() { return avatarUrl; }
    public String getLastSender() { return email; }
    public String getLastSenderAvatar() { return title; }
    public long getMessDate() { return updatedAt; }
    /**
     * getCreated returns lastSeen, which setCreated fills.
     */
    public long getCreated() { return lastSeen; }
    public ArrayList<String> getUsers() { return tags; }
    public ArrayList<String> getAdmins() { return mentions; }
    // A group summary (Users/<uid>/Groups/<gid>, Groups/<gid>) is read through these: its keys fill
    // the fields in the order of the 8-argument constructor (name, avatar, gid, last message, ...).
    void setName(String groupName) { id = groupName; }
    /**
     * After a read, getName returns the group avatar, getId the group name and getAvatar the group
     * id.
     */
    void setAvatar(String groupAvatar) { name = groupAvatar; }
    void setId(String groupId) { avatar = groupId; }
    void setLastmessage(String lastMessage) { avatarUrl = lastMessage; }
    void setLastsender(String lastSender) { email = lastSender; }
    void setLastsenderava(String lastSenderAvatar) { title = lastSenderAvatar; }
    void setMessDate(long messDate) { updatedAt = messDate; }
    /**
     * getCount returns the unread number.
     */
    void setNoOfUnread(int noOfUnread) { count = noOfUnread; }
    void setCreated(long created) { lastSeen = created; }
    void setUsers(ArrayList<String> users) { tags = users; }
    void setAdmins(ArrayList<String> admins) { mentions = admins; }
    /**
     * online and verified have no setter, so they read false unless code in chat.model assigns
     * them.
     */
    public boolean isOnline() { return online; }
    public boolean isVerified() { return verified; }
}
