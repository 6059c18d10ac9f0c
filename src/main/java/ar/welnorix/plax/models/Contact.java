package ar.welnorix.plax.models;

import java.util.ArrayList;

/**
 * One entry of the stories strip (AppGlobals.mediaItems): a contact with stories. The screens that
 * build and show the strip give it its members.
 */
public class Contact {

    /** The owner's uid, name and avatar, and the owner's stories of the last 24 hours. */
    public String id, name, avatar;
    public ArrayList<xute.storyview.c_2> stories;

    public Contact(String id, String name, String avatar, ArrayList<xute.storyview.c_2> stories) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.stories = stories;
    }
}
