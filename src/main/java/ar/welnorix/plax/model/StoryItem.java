package ar.welnorix.plax.model;

/**
 * A story under Users/<uid>/MyStories or Users/<uid>/Stories/<owner>: id ("<owner uid>_<millis>"),
 * time, link (the encrypted image URL), name and ava (the owner's name and avatar).
 */
public class StoryItem {

    private String id, link, name, ava;
    private long time;

    public StoryItem() {
    }

    public String getId() { return id; }

    public String getKey() { return id; }

    public String getContactId() { return id; }

    public long getTimestamp() { return time; }

    public long getUserId() { return time; }

    public String getPhoto() { return link; }

    public String getEncryptedText() { return link; }

    public String getName() { return name; }

    public String getAvatar() { return ava; }
}
