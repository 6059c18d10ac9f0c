package ar.welnorix.plax.model;

import java.util.ArrayList;

/**
 * Block/<uid> and Mute/<uid>: {list: [ids]}.
 */
public class ContactList {

    private ArrayList<String> list = new ArrayList<>();

    public ContactList() {
    }

    /** Never null: a node without a list reads as an empty one. */
    public ArrayList<String> getIds() { return list == null ? new ArrayList<>() : list; }
}
