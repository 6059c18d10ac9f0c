package ar.welnorix.plax.model;

import chat.model.e_2;

import java.util.ArrayList;

/**
 * One-to-one chat list entry. Every field is set once in the constructor, and nothing in this
 * class changes it afterwards.
 */
public class Dialog2 implements c.k.a.a.a.a_2<c.k.a.b.b_2> {

    private String dialogId;
    private String photo;
    private String name;
    private ArrayList<e_2> users;
    private int unreadCount;
    private c.k.a.b.b_2 lastMessage;
    private String draft;
    private boolean pinned;

    /**
     * The users list is stored by reference, so later changes the caller makes to that list show
     * up here.
     */
    public Dialog2(String dialogId, String name, String photo, ArrayList<e_2> users, c.k.a.b.b_2 lastMessage, int unreadCount, String draft, boolean pinned) {
        this.dialogId = dialogId;
        this.name = name;
        this.photo = photo;
        this.users = users;
        this.unreadCount = unreadCount;
        this.lastMessage = lastMessage;
        this.draft = draft;
        this.pinned = pinned;
    }

    @Override
    public String a() {
        return name;
    }

    @Override
    public int b() {
        return unreadCount;
    }

    @Override
    public String c() {
        return photo;
    }

    @Override
    public c.k.a.b.b_2 d() {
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
