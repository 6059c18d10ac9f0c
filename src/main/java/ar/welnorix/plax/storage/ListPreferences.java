/*
 * Stores lists of model objects in the default SharedPreferences as one String per key. Each save
 * method turns every element into JSON with Gson, and putStrings joins those strings with a fixed
 * delimiter and applies the edit. Each load method reads through getStrings, which splits on the
 * same delimiter, and parses every piece back into the element type. A key must be saved and
 * loaded with the same element type, because the stored text carries no type.
 */
package ar.welnorix.plax.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import ar.welnorix.plax.models.Contact;
import ar.welnorix.plax.model.ContactItem;
import ar.welnorix.plax.model.Story;

import com.google.gson.Gson;
import chat.model.UserImpl;
import chat.model.DialogImpl;
import chat.model.MessageRecord;
import chat.model.AuthorImpl;

import java.util.ArrayList;
import java.util.Arrays;

public class ListPreferences {

    private SharedPreferences prefs;

    private String lastKey = "";

    /**
     * Uses the context's default SharedPreferences file, so every key here shares that file's
     * namespace.
     */
    public ListPreferences(Context context) {

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Throws NullPointerException on a null key. Every save method and putStrings call it first,
     * but the load methods and getStrings do not.
     */
    public void requireKey(String key) {

        if(key == null) throw new NullPointerException();
    }

    /**
     * Overwrites the whole stored list for the key, and an empty list stores an empty string. A
     * null list throws from the for loop before anything is written.
     */
    public void saveRecords(String key,ArrayList<Story> values) {

        requireKey(key);
        Gson mapper = new Gson();
        ArrayList<String> string = new ArrayList();
        for (Story value : values) {
            string.add(mapper.toJson(value));
        }
        putStrings(key, string);
    }

    /**
     * A key that was never saved falls back to the empty default, which splits into no pieces, so
     * the result is an empty list, not null. Elements come back in the order they were saved.
     */
    public ArrayList<Story> loadRecords(String key) {

        Gson mapper = new Gson();
        ArrayList<String> strings = getStrings(key);
        ArrayList<Story> values = new ArrayList();
        for (String string : strings) {
            values.add(mapper.fromJson(string,Story.class));
        }
        return values;
    }

    /**
     * Same code as saveGroupList, so data saved by either one can be read back by loadGroups or
     * loadGroupList.
     */
    public void saveGroups(String key,ArrayList<ContactItem> items) {
        requireKey(key);
        Gson mapper = new Gson();
        ArrayList<String> string = new ArrayList();
        for (ContactItem item : items) {
            string.add(mapper.toJson(item));
        }
        putStrings(key, string);
    }

    public ArrayList<ContactItem> loadGroups(String key) {

        Gson mapper = new Gson();
        ArrayList<String> strings = getStrings(key);
        ArrayList<ContactItem> items = new ArrayList();
        for (String string : strings) {
            items.add(mapper.fromJson(string,ContactItem.class));
        }
        return items;
    }

    public void saveDetails(String key,ArrayList<MessageRecord> values) {

        requireKey(key);
        Gson mapper = new Gson();
        ArrayList<String> string = new ArrayList();
        for (MessageRecord value : values) {
            string.add(mapper.toJson(value));
        }
        putStrings(key, string);
    }

    /**
     * A piece that is not valid JSON for MessageRecord makes Gson throw, so one bad element fails
     * the whole load.
     */
    public ArrayList<MessageRecord> loadDetails(String key) {

        Gson mapper = new Gson();
        ArrayList<String> strings = getStrings(key);
        ArrayList<MessageRecord> values = new ArrayList();
        for (String string : strings) {
            values.add(mapper.fromJson(string,MessageRecord.class));
        }
        return values;
    }

    public void saveGroupList(String key,ArrayList<ContactItem> items) {
        requireKey(key);
        Gson mapper = new Gson();
        ArrayList<String> string = new ArrayList();
        for (ContactItem item : items) {
            string.add(mapper.toJson(item));
        }
        putStrings(key, string);
    }

    public ArrayList<ContactItem> loadGroupList(String key) {

        Gson mapper = new Gson();
        ArrayList<String> strings = getStrings(key);
        ArrayList<ContactItem> items = new ArrayList();
        for (String string : strings) {
            items.add(mapper.fromJson(string,ContactItem.class));
        }
        return items;
    }

    public void saveEntries(String key,ArrayList<AuthorImpl> values) {

        requireKey(key);
        Gson mapper = new Gson();
        ArrayList<String> string = new ArrayList();
        for (AuthorImpl value : values) {
            string.add(mapper.toJson(value));
        }
        putStrings(key, string);
    }

    public ArrayList<AuthorImpl> loadEntries(String key) {

        Gson mapper = new Gson();
        ArrayList<String> strings = getStrings(key);
        ArrayList<AuthorImpl> values = new ArrayList();
        for (String string : strings) {
            values.add(mapper.fromJson(string,AuthorImpl.class));
        }
        return values;
    }

    /**
     * A null element is written by Gson as the JSON null, and loadUsers returns null at that
     * position.
     */
    public void saveUsers(String key,ArrayList<UserImpl> values) {

        requireKey(key);
        Gson mapper = new Gson();
        ArrayList<String> string = new ArrayList();
        for (UserImpl value : values) {
            string.add(mapper.toJson(value));
        }
        putStrings(key, string);
    }

    public ArrayList<UserImpl> loadUsers(String key) {

        Gson mapper = new Gson();
        ArrayList<String> strings = getStrings(key);
        ArrayList<UserImpl> values = new ArrayList();
        for (String string : strings) {
            values.add(mapper.fromJson(string,UserImpl.class));
        }
        return values;
    }

    public void saveMembers(String key,ArrayList<DialogImpl> values) {

        requireKey(key);
        Gson mapper = new Gson();
        ArrayList<String> string = new ArrayList();
        for (DialogImpl value : values) {
            string.add(mapper.toJson(value));
        }
        putStrings(key, string);
    }

    public ArrayList<DialogImpl> loadMembers(String key) {

        Gson mapper = new Gson();
        ArrayList<String> strings = getStrings(key);
        ArrayList<DialogImpl> values = new ArrayList();
        for (String string : strings) {
            values.add(mapper.fromJson(string,DialogImpl.class));
        }
        return values;
    }

    /**
     * Puts the delimiter between elements, so three JSON strings A, B and C are stored as A,
     * delimiter, B, delimiter, C. apply() updates the in-memory preferences at once and writes to
     * disk in the background.
     */
    public void putStrings(String key,ArrayList<String> values) {
        requireKey(key);
        String delimiter = "‚‗‚";
        String[] array = values.toArray(new String[values.size()]);
        prefs.edit().putString(key, TextUtils.join(delimiter, array)).apply();
    }

    /**
     * Returns a new ArrayList rather than the fixed-size Arrays.asList view, so callers can add to
     * or remove from the result.
     */
    public ArrayList<String> getStrings(String key) {

        String delimiter = "‚‗‚";
        String array = prefs.getString(key, "");
        return new ArrayList<>(Arrays.asList(TextUtils.split(array, delimiter)));
    }

    /**
     * Uses the same Gson scheme for xute.storyview.c_2, so that class's fields decide what the
     * JSON holds.
     */
    public void saveStories(String key,ArrayList<xute.storyview.c_2> values) {

        requireKey(key);
        Gson mapper = new Gson();
        ArrayList<String> string = new ArrayList();
        for (xute.storyview.c_2 value : values) {
            string.add(mapper.toJson(value));
        }
        putStrings(key, string);
    }

    public ArrayList<xute.storyview.c_2> loadStories(String key) {

        Gson mapper = new Gson();
        ArrayList<String> strings = getStrings(key);
        ArrayList<xute.storyview.c_2> values = new ArrayList();
        for (String string : strings) {
            values.add(mapper.fromJson(string,xute.storyview.c_2.class));
        }
        return values;
    }

    public void saveContacts(String key,ArrayList<Contact> values) {

        requireKey(key);
        Gson mapper = new Gson();
        ArrayList<String> string = new ArrayList();
        for (Contact value : values) {
            string.add(mapper.toJson(value));
        }
        putStrings(key, string);
    }

    /**
     * Like every load method here, builds a fresh list on each call, so changes to it never touch
     * the stored value until it is saved again.
     */
    public ArrayList<Contact> loadContacts(String key) {

        Gson mapper = new Gson();
        ArrayList<String> strings = getStrings(key);
        ArrayList<Contact> values = new ArrayList();
        for (String string : strings) {
            values.add(mapper.fromJson(string,Contact.class));
        }
        return values;
    }
}
