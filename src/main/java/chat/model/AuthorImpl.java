/*
 * Holds one chat participant's profile in package-private fields that the getters read back. The
 * User interface supplies only getName, so code that holds a User sees the name alone. Each
 * constructor fills a different subset of fields, and setTyping is the only setter.
 */
package chat.model;

import chat.ui.model.User;

/**
 * Represents user in chat.
 */
public class AuthorImpl implements User {

    /**
     * Both getId and getUserId return this value.
     */
    String id;
    String nickname;
    String name;
    String avatarUrl;
    String email;
    String phone;
    String address;
    String website;
    /**
     * Neither constructor sets verified, so isVerified returns false unless code in chat.model
     * assigns the field.
     */
    boolean verified;
    boolean admin;
    /**
     * setTyping writes this flag and isActive reads it, so it reports typing state rather than
     * presence.
     */
    boolean active;

    long createdAt;
    int rank;

    /**
     * Every field keeps its default: strings null, numbers zero, flags false.
     */
    public AuthorImpl() {}

    public AuthorImpl(String id, String nickname, String name, String avatarUrl, String email, String phone, String address, String website, long createdAt, int rank, boolean admin) {
        this.id = id;
        this.nickname=nickname;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.website = website;
        this.createdAt = createdAt;
        this.rank=rank;
        this.admin = admin;
    }

    /**
     * Here email comes before id, unlike the long constructor; nickname, phone, rank and the other
     * fields not passed stay null or zero.
     */
    public AuthorImpl(String email, String id, String name, boolean admin) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.admin = admin;
    }

    @Override
    public String getName() {
        return name;
    }
    public String getEmail() {
        return email;
    }
    public String getPhone() {
        return phone;
    }
    public String getAddress() {
        return address;
    }
    public String getWebsite() {
        return website;
    }
    public long getCreatedAt() {
        return createdAt;
    }
    public String getId() {
        return id;
    }
    public String getUserId() {
        return id;
    }

    public int getRank() {
        return rank;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
    public boolean isVerified() {
        return verified;
    }
    public boolean isAdmin() {
        return admin;
    }
    public void setTyping(boolean typing) { active = typing; }

    public boolean isActive() {
        return active;
    }

}
