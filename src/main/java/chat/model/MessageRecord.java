/*
 * Holds one message, either built in code through a constructor or read from the database through
 * the setters at the end. The six argument constructors fill overlapping subsets of fields and
 * differ only by parameter types and count. The setters take database key names and write into
 * fields with other names, so after a read each value comes back through the getter of its field
 * rather than a matching name. For example, the message text set by setMessage is returned by
 * getKey, and the type set by setType by getText.
 */
package chat.model;

/**
 * A record class that holds message attributes such as text, author and timestamp.
 */
public class MessageRecord {
    String text;
    String author;
    String createdAt;
    /**
     * timestamp is the only numeric time; createdAt and updatedAt are strings.
     */
    long timestamp;
    boolean edited;
    boolean read;
    String preview;
    String description;
    String groupId;
    String subtitle;
    String replyId;
    String senderName;
    String imageUrl;
    String thumbnail;
    String updatedAt;
    String senderId;
    String location;
    String key;
    String id;
    boolean sent;
    boolean deleted;
    boolean pinned;

    public MessageRecord() {

    }
    /**
     * The first argument fills senderName and image fills imageUrl; id, key, groupId and the other
     * fields not passed stay null.
     */
    public MessageRecord(String senderName, String author, String createdAt, long timestamp, boolean edited, String replyId, boolean sent, String image, String text, String subtitle, boolean deleted, boolean pinned, boolean read, String preview) {
        this.senderName = senderName;
        this.text = text;
        this.author = author;
        this.createdAt= createdAt;
        this.timestamp = timestamp;
        this.edited = edited;
        this.read = read;
        this.imageUrl = image;
        this.replyId = replyId;
        this.subtitle = subtitle;
        this.sent = sent;
        this.deleted = deleted;
        this.pinned = pinned;
        this.preview = preview;
    }

    /**
     * The only 16-argument form; it alone sets senderId together with groupId and updatedAt.
     */
    public MessageRecord(String senderId, String author, String createdAt, long timestamp, boolean edited, boolean sent, String image, String text, String groupId, String updatedAt, String replyId, String subtitle, boolean deleted, boolean pinned, boolean read, String preview) {

        this.senderId = senderId;
        this.text = text;
        this.author = author;
        this.createdAt= createdAt;
        this.timestamp = timestamp;
        this.edited = edited;
        this.read = read;
        this.imageUrl = image;
        this.groupId = groupId;
        this.updatedAt= updatedAt;
        this.replyId = replyId;
        this.subtitle = subtitle;
        this.sent = sent;
        this.deleted = deleted;
        this.pinned = pinned;
        this.preview = preview;
    }
    /**
     * The long sits third here, which tells this overload apart from the other 15-argument one,
     * where it sits fourth; image, text and thumbnail follow it.
     */
    public MessageRecord(String id, String author, long timestamp, boolean edited, boolean sent, String image, String text, String thumbnail, String createdAt, String replyId, String subtitle, boolean deleted, boolean pinned, boolean read, String preview) {

        this.id = id;
        this.text = text;
        this.author = author;
        this.createdAt= createdAt;
        this.timestamp = timestamp;
        this.edited = edited;
        this.read = read;
        this.imageUrl = image;
        this.thumbnail = thumbnail;
        this.replyId = replyId;
        this.subtitle = subtitle;
        this.sent = sent;
        this.deleted = deleted;
        this.pinned = pinned;
        this.preview = preview;
    }

    /**
     * The first argument goes to key, not id, so getId stays null and getKey returns it.
     */
    public MessageRecord(String id, String text, String author, String createdAt, long timestamp, boolean edited, boolean sent, String image, String replyId, String subtitle, boolean deleted, boolean pinned, boolean read, String preview) {

        this.key = id;
        this.text = text;
        this.author = author;
        this.createdAt= createdAt;
        this.timestamp = timestamp;
        this.edited = edited;
        this.read = read;
        this.imageUrl = image;
        this.replyId = replyId;
        this.subtitle = subtitle;
        this.sent = sent;
        this.deleted = deleted;
        this.pinned = pinned;
        this.preview = preview;
    }
    /**
     * The first argument is stored as location, and groupId follows replyId in this form.
     */
    public MessageRecord(String location, String author, String createdAt,long timestamp, boolean edited, boolean sent, String image, String text, String replyId, String groupId, String subtitle, boolean deleted, boolean pinned, boolean read, String preview) {

        this.text = text;
        this.author = author;
        this.createdAt= createdAt;
        this.location= location;
        this.timestamp = timestamp;
        this.edited = edited;
        this.read = read;
        this.imageUrl = image;
        this.groupId = groupId;
        this.replyId = replyId;
        this.subtitle = subtitle;
        this.sent = sent;
        this.deleted = deleted;
        this.pinned = pinned;
        this.preview = preview;
    }
    /**
     * The first argument is stored as description, and the long sits sixth, which separates this
     * form from the other 14-argument ones.
     */
    public MessageRecord(String description,String text, String image, String author, String createdAt, long timestamp, boolean edited, boolean sent, String replyId, String subtitle, boolean deleted, boolean pinned, boolean read, String preview) {

        this.text = text;
        this.author = author;
        this.createdAt= createdAt;
        this.timestamp = timestamp;
        this.edited = edited;
        this.read = read;
        this.description=description;
        this.imageUrl = image;
        this.replyId = replyId;
        this.subtitle = subtitle;
        this.sent = sent;
        this.deleted = deleted;
        this.pinned = pinned;
        this.preview = preview;
    }
    public String getSubtitle() {
        return subtitle;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getThumbnail() {
        return thumbnail;
    }



    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getKey() {
        return key;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getPreview() {
        return  preview;
    }

    public String getAuthor() {
        return author;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getText() {
        return text;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isSent() {
        return sent;
    }
    public boolean isPinned() {
        return pinned;
    }

    /**
     * Setters under the database keys of a message, for reading one with getValue(MessageRecord.class).
     */
    public void setMessage(String message) { key = message; }
    /**
     * setMessage stores the message text in key, and setType stores the type in text, so getText
     * returns the type.
     */
    public void setType(String type) { text = type; }
    /**
     * getAuthor returns the status.
     */
    public void setStatue(String statue) { author = statue; }
    /**
     * The sender lands in createdAt, so getCreatedAt returns the sender while setTime fills
     * timestamp with the numeric time.
     */
    public void setFrom(String from) { createdAt = from; }
    public void setTime(long time) { timestamp = time; }
    /**
     * getImageUrl returns the message id.
     */
    public void setMessId(String messId) { imageUrl = messId; }
    public void setReact(String react) { replyId = react; }
    public void setAvatar(String avatar) { subtitle = avatar; }
    public void setReply(String reply) { preview = reply; }
    /**
     * The flags shift one field over: chat goes to pinned, forw to sent, call to deleted and
     * deleted to read. A record stored with deleted true and call false therefore reads back with
     * isRead true and isDeleted false.
     */
    public void setChat(boolean chat) { pinned = chat; }
    public void setForw(boolean forw) { sent = forw; }
    public void setCall(boolean call) { deleted = call; }
    public void setDeleted(boolean deleted) { read = deleted; }
    public void setLinkI(String linkI) { description = linkI; }
    /**
     * getLocation returns this video link, while the location key itself goes to senderName
     * through setLocation.
     */
    public void setLinkV(String linkV) { location = linkV; }
    /**
     * getId returns the file link.
     */
    public void setLinkF(String linkF) { id = linkF; }
    public void setLinkVideo(String linkVideo) { senderId = linkVideo; }
    public void setLocation(String location) { senderName = location; }
    /**
     * getGroupId returns the duration, getThumbnail the file name and getUpdatedAt the thumbnail.
     */
    public void setDuration(String duration) { groupId = duration; }
    public void setFilename(String filename) { thumbnail = filename; }
    public void setThumb(String thumb) { updatedAt = thumb; }
}
