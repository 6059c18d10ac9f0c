package ar.welnorix.plax.model;

import java.util.ArrayList;

/**
 * Group chat list entry. Unlike ChatDialog it holds members instead of users and has no pinned flag.
 */
public class GroupDialog implements chat.ui.model.DialogModel<chat.model.MessageImpl> {

    private String dialogId;
    private String name;
    private String photo;
    private ArrayList<chat.model.UserImpl> members;
    private int unreadCount;
    private chat.model.MessageImpl lastMessage;
    private String draft;

    /**
     * lastMessage comes before unreadCount in the arguments, the same order as ChatDialog.
     */
    public GroupDialog(String dialogId, String name, String photo, ArrayList<chat.model.UserImpl> members, chat.model.MessageImpl lastMessage, int unreadCount, String draft) {
        this.dialogId = dialogId;
        this.name = name;
        this.photo = photo;
        this.members = members;
        this.unreadCount = unreadCount;
        this.lastMessage = lastMessage;
        this.draft = draft;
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

    public String getLastSenderAvatar() {
        return draft;
    }

    @Override
    public String getId() {
        return dialogId;
    }
}
