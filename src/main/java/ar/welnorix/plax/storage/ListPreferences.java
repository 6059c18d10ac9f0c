package ar.welnorix.plax.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import ar.welnorix.plax.models.Contact;
import ar.welnorix.plax.models.ContactItem;
import ar.welnorix.plax.models.Story;

import c.e.c.p_2;
import chat.model.a_2;
import chat.model.c_2;
import chat.model.d_2;
import chat.model.e_2;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Persists lists of model objects in the default SharedPreferences. Each element becomes one
 * string through a p_2 mapper, and all strings are joined under one key. Loading splits them and
 * maps each back to the requested class.
 */
public class ListPreferences {

    private SharedPreferences prefs;

    private String lastKey = "";

    public ListPreferences(Context context) {

        // All instances share the app's default preferences file, so a key written through one
        // instance is visible through any other.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Only the save paths and putStrings call this, so a null key fails here before anything is
     * written.
     */
    public void requireKey(String key) {

        if(key == null) throw new NullPointerException();
    }

    /**
     * Replaces any list already stored under key and keeps element order. Every save/load pair
     * below follows this pattern, so read a list back with the load method for the same element
     * type.
     */
    public void saveRecords(String key,ArrayList<Story> values) {

        requireKey(key);
        p_2 mapper = new p_2();
        ArrayList<String> string = new ArrayList();
        for (Story value : values) {
            string.add(mapper.a(value));
        }
        putStrings(key, string);
    }

    /**
     * An absent key loads as an empty list, not null.
     */
    public ArrayList<Story> loadRecords(String key) {

        p_2 mapper = new p_2();
        ArrayList<String> strings = getStrings(key);
        ArrayList<Story> values = new ArrayList();
        for (String string : strings) {
            values.add(mapper.a(string,Story.class));
        }
        return values;
    }

    public void saveGroups(String key,ArrayList<ContactItem> items) {
        requireKey(key);
        p_2 mapper = new p_2();
        ArrayList<String> string = new ArrayList();
        for (ContactItem item : items) {
            string.add(mapper.a(item));
        }
        putStrings(key, string);
    }

    public ArrayList<ContactItem> loadGroups(String key) {

        p_2 mapper = new p_2();
        ArrayList<String> strings = getStrings(key);
        ArrayList<ContactItem> items = new ArrayList();
        for (String string : strings) {
            items.add(mapper.a(string,ContactItem.class));
        }
        return items;
    }

    public void saveDetails(String key,ArrayList<d_2> values) {

        requireKey(key);
        p_2 mapper = new p_2();
        ArrayList<String> string = new ArrayList();
        for (d_2 value : values) {
            string.add(mapper.a(value));
        }
        putStrings(key, string);
    }

    public ArrayList<d_2> loadDetails(String key) {

        p_2 mapper = new p_2();
        ArrayList<String> strings = getStrings(key);
        ArrayList<d_2> values = new ArrayList();
        for (String string : strings) {
            values.add(mapper.a(string,d_2.class));
        }
        return values;
    }

    public void saveGroupList(String key,ArrayList<ContactItem> items) {
        requireKey(key);
        p_2 mapper = new p_2();
        ArrayList<String> string = new ArrayList();
        for (ContactItem item : items) {
            string.add(mapper.a(item));
        }
        putStrings(key, string);
    }

    public ArrayList<ContactItem> loadGroupList(String key) {

        p_2 mapper = new p_2();
        ArrayList<String> strings = getStrings(key);
        ArrayList<ContactItem> items = new ArrayList();
        for (String string : strings) {
            items.add(mapper.a(string,ContactItem.class));
        }
        return items;
    }

    public void saveEntries(String key,ArrayList<e_2> values) {

        requireKey(key);
        p_2 mapper = new p_2();
        ArrayList<String> string = new ArrayList();
        for (e_2 value : values) {
            string.add(mapper.a(value));
        }
        putStrings(key, string);
    }

    public ArrayList<e_2> loadEntries(String key) {

        p_2 mapper = new p_2();
        ArrayList<String> strings = getStrings(key);
        ArrayList<e_2> values = new ArrayList();
        for (String string : strings) {
            values.add(mapper.a(string,e_2.class));
        }
        return values;
    }

    public void saveUsers(String key,ArrayList<a_2> values) {

        requireKey(key);
        p_2 mapper = new p_2();
        ArrayList<String> string = new ArrayList();
        for (a_2 value : values) {
            string.add(mapper.a(value));
        }
        putStrings(key, string);
    }

    public ArrayList<a_2> loadUsers(String key) {

        p_2 mapper = new p_2();
        ArrayList<String> strings = getStrings(key);
        ArrayList<a_2> values = new ArrayList();
        for (String string : strings) {
            values.add(mapper.a(string,a_2.class));
        }
        return values;
    }

    public void saveMembers(String key,ArrayList<c_2> values) {

        requireKey(key);
        p_2 mapper = new p_2();
        ArrayList<String> string = new ArrayList();
        for (c_2 value : values) {
            string.add(mapper.a(value));
        }
        putStrings(key, string);
    }

    public ArrayList<c_2> loadMembers(String key) {

        p_2 mapper = new p_2();
        ArrayList<String> strings = getStrings(key);
        ArrayList<c_2> values = new ArrayList();
        for (String string : strings) {
            values.add(mapper.a(string,c_2.class));
        }
        return values;
    }

    /**
     * Overwrites the key with the joined values. apply() updates the in-memory preferences at once
     * and writes to disk in the background, so a load right after sees the new list.
     */
    public void putStrings(String key,ArrayList<String> values) {
        requireKey(key);
        // Must match the delimiter in getStrings. No value may contain this sequence, or it loads
        // back split into extra entries.
        String delimiter = "‚‗‚";
        String[] array = values.toArray(new String[values.size()]);
        // Example: ["a","b"] is stored as a, delimiter, b. An empty list and a list holding one
        // empty string both store "", and both load back as an empty list.
        prefs.edit().putString(key, TextUtils.join(delimiter, array)).apply();
    }

    public ArrayList<String> getStrings(String key) {

        String delimiter = "‚‗‚";
        // A missing key reads as "", which TextUtils.split turns into zero entries.
        String array = prefs.getString(key, "");
        // Copied into a new ArrayList because Arrays.asList is fixed-size, so callers may add to
        // or remove from the result.
        return new ArrayList<>(Arrays.asList(TextUtils.split(array, delimiter)));
    }

    public void saveStories(String key,ArrayList<xute.storyview.c_2> values) {

        requireKey(key);
        p_2 mapper = new p_2();
        ArrayList<String> string = new ArrayList();
        for (xute.storyview.c_2 value : values) {
            string.add(mapper.a(value));
        }
        putStrings(key, string);
    }

    public ArrayList<xute.storyview.c_2> loadStories(String key) {

        p_2 mapper = new p_2();
        ArrayList<String> strings = getStrings(key);
        ArrayList<xute.storyview.c_2> values = new ArrayList();
        for (String string : strings) {
            values.add(mapper.a(string,xute.storyview.c_2.class));
        }
        return values;
    }

    public void saveContacts(String key,ArrayList<Contact> values) {

        requireKey(key);
        p_2 mapper = new p_2();
        ArrayList<String> string = new ArrayList();
        for (Contact value : values) {
            string.add(mapper.a(value));
        }
        putStrings(key, string);
    }

    public ArrayList<Contact> loadContacts(String key) {

        p_2 mapper = new p_2();
        ArrayList<String> strings = getStrings(key);
        ArrayList<Contact> values = new ArrayList();
        for (String string : strings) {
            values.add(mapper.a(string,Contact.class));
        }
        return values;
    }
}
