/*
 * Carries one chat message for the UI through the Message2, QuotedMessage and QuotableMessage
 * interfaces. Each constructor fills a different subset of fields, and the setters fill the others
 * afterwards. A second set of getters reads the same fields under other names, so one stored value
 * reaches the views under up to three names. For example, thumbnail is returned by getThumbnail,
 * getMessageId and getMessId, and read by isRead, hasStatus, isPrivateChat and isChat. A change to
 * one field therefore changes every getter mapped to it.
 */
package chat.model;

import java.util.Date;

import chat.ui.model.Message2;
import chat.ui.model.QuotableMessage;
import chat.ui.model.QuotableMessage.QuotedMessage;

/**
 * Represents a message in chat.
 */
public class MessageImpl implements Message2, QuotedMessage, QuotableMessage {

    private String id;
    private String text;
    /**
     * user and author are alternatives: getUser returns author when it is non-null and falls back
     * to user otherwise.
     */
    private UserImpl user;
    private Date createdAt;
    private boolean edited;
    private String groupId;
    private Sender sender;
    private boolean read;
    private boolean pinned;
    private boolean deleted;
    private Quote quote;
    private String subject;
    /**
     * setReply is the only way in; getQuotedText reads the messageId of this value.
     */
    private ReplyTo reply;
    private Image image;
    private String title;
    private String thumbnail;
    private String url;
    private String caption;
    private String footer;
    private Attachment quotable;
    private AuthorImpl author;

    /**
     * All fields stay null or false.
     */
    public MessageImpl() {
    }

    /**
     * getUser returns the given author; url, title, thumbnail, caption and footer stay null.
     */
    public MessageImpl(String id, AuthorImpl author, String text, Date date, String groupId, boolean deleted, boolean read, boolean pinned, String subject) {
        this.id = id;
        this.text = text;
        this.author = author;
        this.createdAt = date;
        this.edited = edited;
        this.groupId = groupId;
        this.read = read;
        this.pinned = pinned;
        this.deleted = deleted;
        this.subject = subject;
    }

    /**
     * Takes the same arguments as the author form but stores a UserImpl, so author stays null and
     * getUser falls back to this user.
     */
    public MessageImpl(String id, UserImpl user, String text, Date date, String groupId, boolean deleted, boolean read, boolean pinned, String subject) {
        this.id = id;
        this.text = text;
        this.user = user;
        this.createdAt = date;
        this.edited = edited;
        this.groupId = groupId;
        this.read = read;
        this.pinned = pinned;
        this.deleted = deleted;
        this.subject = subject;
    }

    /**
     * title is what getType returns, thumbnail what getMessageId and getMessId return, url what
     * getStatus returns and caption what getReaction returns.
     */
    public MessageImpl(String id, AuthorImpl author, String text, Date date, String url, String title, String thumbnail,
                       String footer, boolean edited, String caption, String groupId, boolean deleted, boolean read, boolean pinned, String subject) {
        this.id = id;
        this.text = text;
        this.author = author;
        this.createdAt = date;
        this.url = url;
        this.title = title;
        this.thumbnail = thumbnail;
        this.footer = footer;
        this.edited = edited;
        this.caption = caption;
        this.groupId = groupId;
        this.read = read;
        this.deleted = deleted;
        this.pinned = pinned;
        this.subject = subject;
    }

    /**
     * Same as the form above but without footer, which stays null; the two overloads differ by
     * that one String, 15 versus 14 arguments.
     */
    public MessageImpl(String id, AuthorImpl author, String text, Date date, String url, String title, String thumbnail,
                       boolean edited, String caption, String groupId, boolean deleted, boolean read, boolean pinned, String subject) {
        this.id = id;
        this.text = text;
        this.author = author;
        this.createdAt = date;
        this.url = url;
        this.title = title;
        this.thumbnail = thumbnail;
        this.edited = edited;
        this.caption = caption;
        this.groupId = groupId;
        this.read = read;
        this.deleted = deleted;
        this.pinned = pinned;
        this.subject = subject;
    }


    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    /**
     * The author, or the user for messages built with a UserImpl; both implement User.
     */
    @Override
    public chat.ui.model.User getUser() {
        // Both fields are null after the no-arg constructor, so this then returns null.
        return author != null ? author : user;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }
    public String getGroupId() {
        return groupId;
    }

    public Quote getQuote() {
        return quote;
    }

    /**
     * getFile returns this quote as well.
     */
    public void setQuote(Quote quote) {
        this.quote = quote;
    }

    public String getSubject() {
        return subject;
    }

    public String getTitle() {
        return title;
    }

    public void setReply(ReplyTo reply) {
        this.reply = reply;
    }

    public Sender getSender() {
        return sender;
    }

    /**
     * getMap and getLocation also return this sender.
     */
    public void setSender(Sender sender) {
        this.sender = sender;
    }

    public Image getImage() {
        return image;
    }

    /**
     * getImage, getVideo and getMedia all return this image.
     */
    public void setImage(Image image) {
        this.image = image;
    }

    public Attachment getQuotable() {
        return quotable;
    }

    /**
     * getVoice also returns this attachment.
     */
    public void setQuotable(Attachment quotableAttachment) {
        this.quotable = quotableAttachment;
    }


    @Override
    public String getQuotedText() {
        // Returns the id of the message replied to, not its text, and null until setReply has
        // stored a non-null ReplyTo.
        return reply == null ? null : reply.messageId;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isEdited() {
        return edited;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public String getUrl() {
        return url;
    }

    /**
     * setState writes this same field.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getCaption() {
        return caption;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * The getters below read the same fields under the names the holders and dialogs use; see the
     * argument order in MessageLoader for which value each field holds.
     */
    public String getType() { return title; }
    public String getMessageId() { return thumbnail; }
    public String getMessId() { return thumbnail; }
    public Date getDate() { return createdAt; }
    public String getStatus() { return url; }
    /**
     * Overwrites url, so after setState("seen") both getUrl and getStatus return "seen".
     */
    public void setState(String state) { url = state; }
    /**
     * hasStatus, isPrivateChat, isChat and isRead all return read, so setting it true makes all
     * four true.
     */
    public boolean hasStatus() { return read; }
    public String getReaction() { return caption; }
    /**
     * getSubject, getReply and getReplyText all return subject.
     */
    public String getReply() { return subject; }
    public String getReplyText() { return subject; }
    /**
     * The avatar comes from groupId.
     */
    public String getAvatar() { return groupId; }
    public boolean isPrivateChat() { return read; }
    public boolean isChat() { return read; }
    /**
     * pinned backs isCall and getCall as well as isPinned.
     */
    public boolean isCall() { return pinned; }
    public boolean getCall() { return pinned; }
    /**
     * deleted backs isForwarded and getForw as well as isDeleted.
     */
    public boolean isForwarded() { return deleted; }
    public boolean getForw() { return deleted; }
    public Attachment getVoice() { return quotable; }
    public Quote getFile() { return quote; }
    public Image getVideo() { return image; }
    public Image getMedia() { return image; }
    public Sender getMap() { return sender; }
    public Sender getLocation() { return sender; }

    /**
     * The constructor takes preview first, then url and thumbnail; getUri and getFileUrl return
     * preview, and getDuration returns url.
     */
    public static class Image {
        private String  url;
        private String thumbnail;
        private String preview;

        public Image(String preview, String url, String thumbnail) {
            this.preview = preview;
            this.url = url;
            this.thumbnail = thumbnail;
        }

        public String getUrl() {
            return url;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getPreview() {
            return preview;
        }

        public String getUri() { return preview; }
        public String getFileUrl() { return preview; }
        public String getDuration() { return url; }
    }

    /**
     * getUrl and getUri return fileUrl, and getDuration returns fileName.
     */
    public static class Attachment {
        private String fileUrl;
        private String fileName;

        public Attachment(String fileUrl, String fileName) {
            this.fileUrl = fileUrl;
            this.fileName = fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getFileName() {
            return fileName;
        }

        public String getUrl() { return fileUrl; }
        public String getUri() { return fileUrl; }
        public String getDuration() { return fileName; }
    }
    /**
     * getText2, getUrl and getUri return text; getAuthor and getName return author.
     */
    public static class Quote {
        private String text;
        private String author;

        public Quote(String text, String author) {
            this.text = text;
            this.author = author;
        }

        public String getAuthor() {
            return author;
        }

        public String getText2() {
            return text;
        }

        public String getUrl() { return text; }
        public String getUri() { return text; }
        public String getName() { return author; }
    }
    /**
     * getName, getLocation and getCoordinates all return this one string.
     */
    public static class Sender {
        private String name;

        public Sender(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getLocation() { return name; }
        public String getCoordinates() { return name; }
    }

    /**
     * Has no getter; the enclosing class reads messageId directly in getQuotedText.
     */
    public static class ReplyTo {
        private String messageId;

        public ReplyTo( String messageId) {
            this.messageId = messageId;
        }

    }
}
