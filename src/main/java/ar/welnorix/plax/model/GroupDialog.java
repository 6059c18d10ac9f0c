package ar.welnorix.plax.model;

import java.util.ArrayList;

/**
 * Group chat list entry. Unlike Dialog2 it holds members instead of users and has no pinned flag.
 */
public class GroupDialog implements c.k.a.a.a.b_2<c.k.a.b.b_2> {

    private String dialogId;
    private String name;
    private String photo;
    private ArrayList<c.k.a.b.a_2> members;
    private int unreadCount;
    private c.k.a.b.b_2 lastMessage;
    private String draft;

    /**
     * lastMessage comes before unreadCount in the arguments, the same order as Dialog2.
     */
    public GroupDialog(String dialogId, String name, String photo, ArrayList<c.k.a.b.a_2> members, c.k.a.b.b_2 lastMessage, int unreadCount, String draft) {
        this.dialogId = dialogId;
        this.name = name;
        this.photo = photo;
        this.members = members;
        this.unreadCount = unreadCount;
        this.lastMessage = lastMessage;
        this.draft = draft;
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

    @Override
    public String getId() {
        return dialogId;
    }
}
