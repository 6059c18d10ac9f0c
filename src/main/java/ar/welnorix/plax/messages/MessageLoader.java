/*
 * Turns stored message records into chat UI messages. loadReceivedMessages and loadSentMessages
 * point the static items list at a global record list and build a decryptor. They then walk the
 * records and pass each one to a create* factory chosen by the record's type string. The factories
 * take only some values as arguments and read the rest straight from items.get(i), including the
 * decrypted preview, so they depend on the state a load call has just set. Each load also writes
 * every record's timestamp into MessageMapper.lastTimestamp, which that class shares.
 */
package ar.welnorix.plax.messages;

import ar.welnorix.plax.global.AppGlobals;

import chat.model.AuthorImpl;
import chat.model.MessageImpl;
import chat.model.MessageRecord;

import com.google.firebase.auth.FirebaseAuth;

import r.a.a.b_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MessageLoader {
    /**
     * Built afresh by each load call from AppGlobals.keyPrefix and hashSalt; every factory uses it
     * for the preview field, so a factory called before any load throws NullPointerException.
     */
    static b_2 decryptor = null;
    /**
     * Aliases whichever global list the last load pointed it at, so the factories' index i refers
     * to that list and changes made to it show through.
     */
    static ArrayList<MessageRecord> items = null;

    /**
     * Builds a message whose reply part carries the title; author, picture, read, reply, pinned
     * and deleted flags and the decrypted preview come from record i, so i must be within the
     * range of items.
     */
    public static MessageImpl createSimpleMessage(String title, String createdAt, int i, Date date, String type, boolean isStarred, String image, boolean isSent) {
        MessageImpl simpleMessage = new MessageImpl(createdAt, toUserInfo(items.get(i).getCreatedAt()), title, date, items.get(i).getAuthor(), type, items.get(i).getImageUrl(), items.get(i).isRead(), items.get(i).getReplyId(), image, isSent, items.get(i).isPinned(), items.get(i).isDeleted(), decryptor.b(items.get(i).getPreview()));
        simpleMessage.setReply(new MessageImpl.ReplyTo(title));
        return simpleMessage;
    }

    /**
     * The only factory that uses the constructor taking both image and url; the same title,
     * description and image also form its Image part, and the loaders use it for video records.
     */
    public static MessageImpl createDetailedMessage(String title, String description, String createdAt, int i, Date date, String type, String image, boolean isStarred, String url, boolean isSent) {
        MessageImpl sharedMessage = new MessageImpl(createdAt, toUserInfo(items.get(i).getCreatedAt()), title, date, items.get(i).getAuthor(), type, items.get(i).getImageUrl(), image, items.get(i).isRead(), items.get(i).getReplyId(), url, isSent, items.get(i).isPinned(), items.get(i).isDeleted(), decryptor.b(items.get(i).getPreview()));
        sharedMessage.setImage(new MessageImpl.Image(title, description, image));
        return sharedMessage;
    }

    /**
     * Attaches a Quote made of title and name; the loaders pass a file record's decrypted id as
     * title and its plain thumbnail as name.
     */
    public static MessageImpl createNamedMessage(String title, String name, String createdAt, int i, Date date, String type, boolean isStarred, String url, boolean isSent) {
        MessageImpl fileMessage = new MessageImpl(createdAt, toUserInfo(items.get(i).getCreatedAt()), title, date, items.get(i).getAuthor(), type, items.get(i).getImageUrl(), items.get(i).isRead(), items.get(i).getReplyId(), url, isSent, items.get(i).isPinned(), items.get(i).isDeleted(), decryptor.b(items.get(i).getPreview()));
        fileMessage.setQuote(new MessageImpl.Quote(title, name));
        return fileMessage;
    }

    /**
     * A plain message with no extra part, used for text records.
     */
    public static MessageImpl createRawMessage(String title, String createdAt, int i, Date date, String type, boolean isStarred, String image, boolean isSent) {
        return new MessageImpl(createdAt, toUserInfo(items.get(i).getCreatedAt()), title, date, items.get(i).getAuthor(), type, items.get(i).getImageUrl(), items.get(i).isRead(), items.get(i).getReplyId(), image, isSent, items.get(i).isPinned(), items.get(i).isDeleted(), decryptor.b(items.get(i).getPreview()));
    }

    /**
     * Attaches a Sender built from the title, which for map records is the decrypted sender name.
     */
    public static MessageImpl createEventMessage(String title, String createdAt, int i, Date date, String type, boolean isStarred, String url, boolean isSent) {
        MessageImpl locationMessage = new MessageImpl(createdAt, toUserInfo(items.get(i).getCreatedAt()), title, date, items.get(i).getAuthor(), type, items.get(i).getImageUrl(), items.get(i).isRead(), items.get(i).getReplyId(), url, isSent, items.get(i).isPinned(), items.get(i).isDeleted(), decryptor.b(items.get(i).getPreview()));
        locationMessage.setSender(new MessageImpl.Sender(title));
        return locationMessage;
    }

    /**
     * Attaches an Attachment of title and description; for a voice record these are the decrypted
     * location and the plain group id.
     */
    public static MessageImpl createSharedMessage(String title, String description, String createdAt, int i, Date date, String type, boolean isStarred, String url, boolean isSent) {
        MessageImpl audioMessage = new MessageImpl(createdAt, toUserInfo(items.get(i).getCreatedAt()), title, date, items.get(i).getAuthor(), type, items.get(i).getImageUrl(), items.get(i).isRead(), items.get(i).getReplyId(), url, isSent, items.get(i).isPinned(), items.get(i).isDeleted(), decryptor.b(items.get(i).getPreview()));
        audioMessage.setQuotable(new MessageImpl.Attachment(title, description));
        return audioMessage;
    }

    // The signed-in user gets the local profile, anyone else the other party's.
    private static AuthorImpl toUserInfo(String createdAt) {
        // The record's getCreatedAt value is what gets compared, and it becomes the AuthorImpl's
        // first field; a null value throws NullPointerException on equals before either profile is
        // chosen.
        if (createdAt.equals(FirebaseAuth.getInstance().b())) {
            return new AuthorImpl(createdAt, AppGlobals.myName, AppGlobals.myAvatar, AppGlobals.myScreen);
        }
        return new AuthorImpl(createdAt, AppGlobals.chatName, AppGlobals.chatAvatar, AppGlobals.chatScreen);
    }

    public static ArrayList<MessageImpl> loadReceivedMessages() {
        items = new ArrayList<>();
        items.clear();
        // items becomes AppGlobals.pendingMessages itself, so the factories read that list by
        // index.
        items = AppGlobals.pendingMessages;
        // Rebuilt on every load, so it reflects the current keyPrefix and hashSalt globals.
        decryptor = b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]);
        ArrayList<MessageImpl> items2 = new ArrayList<>();
        if (items2.size() != 0) {
            items2.clear();
        }
        // An empty pending list yields an empty result; a null list throws NullPointerException on
        // size().
        for (int i = 0; i < items.size(); i++) {
            Calendar cal = Calendar.getInstance();
            // Writes the shared MessageMapper.lastTimestamp for every record, so after the loop it
            // holds the last record's time.
            MessageMapper.lastTimestamp = items.get(i).getTimestamp();
            cal.setTimeInMillis(MessageMapper.lastTimestamp);
            MessageImpl buildedMessage = null;
            // Each type reads its title from a different encrypted field and its url or image from
            // the decrypted subtitle; a null type string throws NullPointerException here.
            if (items.get(i).getText().equals("text")) {
                buildedMessage = createRawMessage(decryptor.b(items.get(i).getKey()), items.get(i).getCreatedAt(), i, cal.getTime(), items.get(i).getText(), items.get(i).isRead(), decryptor.b(items.get(i).getSubtitle()), items.get(i).isSent());
            } else if (items.get(i).getText().equals("image")) {
                buildedMessage = createSimpleMessage(decryptor.b(items.get(i).getDescription()), items.get(i).getCreatedAt(), i, cal.getTime(), items.get(i).getText(), items.get(i).isRead(), decryptor.b(items.get(i).getSubtitle()), items.get(i).isSent());
            } else if (items.get(i).getText().equals("voice")) {
                buildedMessage = createSharedMessage(decryptor.b(items.get(i).getLocation()), items.get(i).getGroupId(), items.get(i).getCreatedAt(), i, cal.getTime(), items.get(i).getText(), items.get(i).isRead(), decryptor.b(items.get(i).getSubtitle()), items.get(i).isSent());
            } else if (items.get(i).getText().equals("file")) {
                buildedMessage = createNamedMessage(decryptor.b(items.get(i).getId()), items.get(i).getThumbnail(), items.get(i).getCreatedAt(), i, cal.getTime(), items.get(i).getText(), items.get(i).isRead(), decryptor.b(items.get(i).getSubtitle()), items.get(i).isSent());
            } else if (items.get(i).getText().equals("video")) {
                // Example: a video record passes its decrypted sender id as title, its plain group
                // id as description and getUpdatedAt as image, so createDetailedMessage builds
                // Image(title, groupId, updatedAt).
                buildedMessage = createDetailedMessage(decryptor.b(items.get(i).getSenderId()), items.get(i).getGroupId(), items.get(i).getCreatedAt(), i, cal.getTime(), items.get(i).getText(), items.get(i).getUpdatedAt(), items.get(i).isRead(), decryptor.b(items.get(i).getSubtitle()), items.get(i).isSent());
            } else if (items.get(i).getText().equals("map")) {
                buildedMessage = createEventMessage(decryptor.b(items.get(i).getSenderName()), items.get(i).getCreatedAt(), i, cal.getTime(), items.get(i).getText(), items.get(i).isRead(), decryptor.b(items.get(i).getSubtitle()), items.get(i).isSent());
            }
            // A record whose type matches none of the six strings leaves this null and is skipped,
            // so the result can be shorter than items and its indices no longer line up with it.
            if (buildedMessage != null) {
                items2.add(buildedMessage);
            }
        }
        return items2;
    }

    /**
     * Same walk and dispatch as loadReceivedMessages but over AppGlobals.messageList; calling it
     * replaces items and decryptor, so later factory calls read the sent list.
     */
    public static ArrayList<MessageImpl> loadSentMessages() {
        items = new ArrayList<>();
        items.clear();
        items = AppGlobals.messageList;
        decryptor = b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]);
        ArrayList<MessageImpl> items2 = new ArrayList<>();
        if (items2.size() != 0) {
            items2.clear();
        }
        for (int i = 0; i < items.size(); i++) {
            Calendar cal = Calendar.getInstance();
            MessageMapper.lastTimestamp = items.get(i).getTimestamp();
            cal.setTimeInMillis(MessageMapper.lastTimestamp);
            MessageImpl buildedMessage = null;
            if (items.get(i).getText().equals("text")) {
                buildedMessage = createRawMessage(decryptor.b(items.get(i).getKey()), items.get(i).getCreatedAt(), i, cal.getTime(), items.get(i).getText(), items.get(i).isRead(), decryptor.b(items.get(i).getSubtitle()), items.get(i).isSent());
            } else if (items.get(i).getText().equals("image")) {
                buildedMessage = createSimpleMessage(decryptor.b(items.get(i).getDescription()), items.get(i).getCreatedAt(), i, cal.getTime(), items.get(i).getText(), items.get(i).isRead(), decryptor.b(items.get(i).getSubtitle()), items.get(i).isSent());
            } else if (items.get(i).getText().equals("voice")) {
                buildedMessage = createSharedMessage(decryptor.b(items.get(i).getLocation()), items.get(i).getGroupId(), items.get(i).getCreatedAt(), i, cal.getTime(), items.get(i).getText(), items.get(i).isRead(), decryptor.b(items.get(i).getSubtitle()), items.get(i).isSent());
            } else if (items.get(i).getText().equals("file")) {
                buildedMessage = createNamedMessage(decryptor.b(items.get(i).getId()), items.get(i).getThumbnail(), items.get(i).getCreatedAt(), i, cal.getTime(), items.get(i).getText(), items.get(i).isRead(), decryptor.b(items.get(i).getSubtitle()), items.get(i).isSent());
            } else if (items.get(i).getText().equals("video")) {
                buildedMessage = createDetailedMessage(decryptor.b(items.get(i).getSenderId()), items.get(i).getGroupId(), items.get(i).getCreatedAt(), i, cal.getTime(), items.get(i).getText(), items.get(i).getUpdatedAt(), items.get(i).isRead(), decryptor.b(items.get(i).getSubtitle()), items.get(i).isSent());
            } else if (items.get(i).getText().equals("map")) {
                buildedMessage = createEventMessage(decryptor.b(items.get(i).getSenderName()), items.get(i).getCreatedAt(), i, cal.getTime(), items.get(i).getText(), items.get(i).isRead(), decryptor.b(items.get(i).getSubtitle()), items.get(i).isSent());
            }
            if (buildedMessage != null) {
                items2.add(buildedMessage);
            }
        }
        return items2;
    }
}
