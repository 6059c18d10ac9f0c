/*
 * Dialog2 implementation over MessageImpl for one chat row. The constructor sets every field and
 * no setters exist. name serves as the title and photo as the photo URL, and draft and pinned are
 * extras beyond the interface.
 */
package ar.welnorix.plax.model;

import chat.model.AuthorImpl;

import java.util.ArrayList;

public class ChatDialog implements chat.ui.model.Dialog2<chat.model.MessageImpl> {

    private String dialogId;
    private String photo;
    private String name;
    private ArrayList<AuthorImpl> users;
    private int unreadCount;
    private chat.model.MessageImpl lastMessage;
    private String draft;
    private boolean pinned;

    /**
     * The parameter order differs from the field order: name comes before photo, and lastMessage
     * before unreadCount.
     */
    public ChatDialog(String dialogId, String name, String photo, ArrayList<AuthorImpl> users, chat.model.MessageImpl lastMessage, int unreadCount, String draft, boolean pinned) {
        this.dialogId = dialogId;
        this.name = name;
        this.photo = photo;
        // Only the list reference is kept, so later changes to the caller's list show through
        // here.
        this.users = users;
        this.unreadCount = unreadCount;
        this.lastMessage = lastMessage;
        this.draft = draft;
        this.pinned = pinned;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public String getPhotoUrl() {
        return photo;
    }

    @Override
    public chat.model.MessageImpl getLastMessage() {
        return lastMessage;
    }

    public String getDraft() {
        return draft;
    }
	
	public boolean getPinned() {
		return pinned;
	}

    @Override
    public String getId() {
        return dialogId;
    }
}
