/*
 * Holds one starred message read from the database. The package-private setters, named after the
 * stored keys, write into fields named for a dialog entry, and the public getters return those
 * fields. For example, setFavtime stores the star time that getUpdatedAt returns, and setFrom
 * fills the value getLastAuthor returns.
 */
package chat.model;

public class DialogImpl {
    String id;
    String title;
    String photoUrl;
    String description;
    /**
     * No setter writes lastMessageTime, name or pinned, so getLastMessageTime, getName and
     * isPinned return null or false after a read.
     */
    String lastMessageTime;
    String name;
    String photo;
    String lastAuthor;
    String lastMessage;
    long updatedAt;
    boolean pinned;

    public String getLastMessage() {
        return lastMessage;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLastAuthor() {
        return lastAuthor;
    }

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPinned() {
        return pinned;
    }

    // A starred message (Favourite/<uid>/<messId>, a copy of the message plus favtime) is read
    // through these: its keys fill the fields above (text, link and avatar stay encrypted).
    void setMessId(String messId) { id = messId; }
    /**
     * The message text is what getLastMessage returns.
     */
    void setMessage(String message) { lastMessage = message; }
    void setFavtime(long favtime) { updatedAt = favtime; }
    /**
     * getPhotoUrl returns the file link and getDescription the file name.
     */
    void setLinkF(String linkF) { photoUrl = linkF; }
    void setFilename(String filename) { description = filename; }
    void setAvatar(String avatar) { photo = avatar; }
    void setFrom(String from) { lastAuthor = from; }
    /**
     * getTitle returns the message type.
     */
    void setType(String type) { title = type; }
}
