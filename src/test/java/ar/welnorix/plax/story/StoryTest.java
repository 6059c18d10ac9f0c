/*
 * Exercises the story feature end to end against the database used in the tests. AddStory's editor
 * posts a picture, StoryPlayer plays a contact's stories, EditStory deletes one story from both
 * places it is stored, and Archieve lists the owner's stories. The helpers seed data the way the
 * posting code stores it: story() writes one map to Users/<owner>/MyStories and to
 * Users/<contact>/Stories/<owner>. read() and decrypt() let the checks inspect the stored values.
 * setUp grants contact and storage permissions in advance, so no permission request comes between
 * a click and the screen it opens.
 */
package ar.welnorix.plax.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.MainActivity;
import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.meetnewpeople.chatonline.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import testing.Session;

/** Posting a story with the editor, playing it, managing and deleting it, and the archive. */
@RunWith(RobolectricTestRunner.class)
public class StoryTest {

    @Before
    public void setUp() {
        Session.host();
        // Granted up front, so none of the screens stops to ask for a permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        FirebaseAuth.getInstance().c();
    }

    /**
     * Reads through the public ValueEventListener; returns null if no value was delivered before
     * the looper went idle.
     */
    static Object read(String path) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).a(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        ShadowLooper.idleMainLooper();
        return value[0];
    }

    static String decrypt(Object text) {
        // Builds the same object as story() does from AppGlobals.keyPrefix, AppGlobals.hashSalt
        // and a 16-byte array, and passes the stored text to its decrypt; the cast fails if the
        // value is not a String.
        return r.a.a.b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]).decrypt((String) text);
    }

    static void write(String path, String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        // updateChildren merges the single key into the node at path and leaves its other children
        // as they are.
        FirebaseDatabase.getInstance().getReference(path).updateChildren(map);
        ShadowLooper.idleMainLooper();
    }

    /** A small picture in the cache folder, as a file: link. */
    static String picture(String name) throws Exception {
        // Goes in the app's cache folder as a blank 40x30 PNG; only its being a decodable picture
        // file matters.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(png).toString();
    }

    /** Writes a story of the owner as the posting chain does, to MyStories and to the contact's Stories. */
    static String story(String owner, String name, String contact, long time) throws Exception {
        // The id is owner_time, e.g. dan113_<millis>, so two stories by one owner differ only by
        // their time.
        String id = owner + "_" + time;
        Map<String, Object> story = new HashMap<>();
        story.put("id", id);
        story.put("time", time);
        // The link is stored only after passing through the same object that decrypt() uses.
        story.put("link", r.a.a.b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]).d(picture(id)));
        story.put("name", name);
        story.put("ava", "no");
        Map<String, Object> update = new HashMap<>();
        // Both paths are relative to Users and go in one update, so the owner's copy and the
        // contact's copy are the same map.
        update.put(owner + "/MyStories/" + id, story);
        update.put(contact + "/Stories/" + owner + "/" + id, story);
        FirebaseDatabase.getInstance().getReference("Users").updateChildren(update);
        ShadowLooper.idleMainLooper();
        return id;
    }

    static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles once after setup so the home screen's database reads have filled its lists before
        // the caller looks at them.
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** The owner's way to EditStory: the home screen, a tap on my story ring, then the player's edit button. */
    static EditStory editStory() {
        MainActivity home = home();
        home.findViewById(R.id.myStory).performClick();
        // The tap on the story ring starts StoryPlayer, and that intent is used to build it.
        StoryPlayer player = Robolectric.buildActivity(StoryPlayer.class, shadowOf(home).getNextStartedActivity()).setup().get();
        player.findViewById(R.id.editStory).performClick();
        return Robolectric.buildActivity(EditStory.class, shadowOf(player).getNextStartedActivity()).setup().get();
    }

    static View first(RecyclerView list) {
        // A RecyclerView creates rows only on layout, so measuring it and laying it out at 800x800
        // makes row 0 exist; returns null when the adapter is empty.
        list.measure(0, 0);
        list.layout(0, 0, 800, 800);
        return list.getChildAt(0);
    }

    /** Clicks the first row of a list inside a shown dialog or sheet. */
    static void clickFirst(DialogFragment sheet, int list) {
        first(sheet.getDialog().findViewById(list)).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void postsAnEditedPictureToMyStoriesAndEachContact() throws Exception {
        String me = Session.signIn("+15550111001");
        Session.user(me, "Ann", "+15550111001");
        Session.user("friend111", "Bob", "+15550111002");
        // A chat with friend111 makes Bob a contact, so the post is copied into his Stories as
        // checked below.
        write("Chats/" + me + "/friend111", "name", "Bob");

        String png = picture("pick111");
        MainActivity home = home();
        home.findViewById(R.id.addStory).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        AddStory add = Robolectric.buildActivity(AddStory.class, open).setup().get();
        add.findViewById(R.id.imgGallery).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        // Answers the gallery pick with the PNG's file Uri.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(png)));

        add.findViewById(R.id.imgText).performClick();
        ShadowLooper.idleMainLooper();
        TextEditorDialog text = (TextEditorDialog) add.getSupportFragmentManager().findFragmentByTag("text");
        ((EditText) text.getView().findViewById(R.id.add_text_edit_text)).setText("Hello");
        text.getView().findViewById(R.id.add_text_done_tv).performClick();
        ShadowLooper.idleMainLooper();

        add.findViewById(R.id.imgEmoji).performClick();
        ShadowLooper.idleMainLooper();
        clickFirst((DialogFragment) add.getSupportFragmentManager().findFragmentByTag("emoji"), R.id.rvEmoji);
        add.findViewById(R.id.imgSticker).performClick();
        ShadowLooper.idleMainLooper();
        clickFirst((DialogFragment) add.getSupportFragmentManager().findFragmentByTag("sticker"), R.id.rvEmoji);
        // The text, the emoji and the sticker were each added, which brings the editor view to
        // four children.
        assertEquals(4, add.photoEditorView.getChildCount());

        add.findViewById(R.id.imgBrush).performClick();
        ShadowLooper.idleMainLooper();
        clickFirst((DialogFragment) add.getSupportFragmentManager().findFragmentByTag("brush"), R.id.rvColors);
        // Picking a brush color leaves the editor in brush drawing mode.
        assertTrue(add.photoEditor.brushDrawingMode);

        add.findViewById(R.id.imgSave).performClick();
        // Confirms the save dialog; the post is written to the database during the idle that
        // follows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Map<?, ?> mine = (Map<?, ?>) read("Users/" + me + "/MyStories");
        assertEquals(1, mine.size());
        Map<?, ?> story = (Map<?, ?>) mine.values().iterator().next();
        String link = decrypt(story.get("link"));
        // The decrypted link names a file saved under Stories/<me>/story_<me>_...; the message
        // shows the link if the check fails.
        assertTrue(link, new File(Uri.parse(link).getPath()).getPath().contains("Stories/" + me + "/story_" + me + "_"));
        assertTrue(new File(Uri.parse(link).getPath()).isFile());
        Map<?, ?> copy = (Map<?, ?>) read("Users/friend111/Stories/" + me + "/" + story.get("id"));
        // The contact's copy holds the same stored link, so both entries point at one file.
        assertEquals(story.get("link"), copy.get("link"));
        assertEquals("Ann", story.get("name"));
        assertEquals("no", story.get("ava"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void aContactPlaysTheStoriesTapSkipsAndTheLastOneEnds() throws Exception {
        String me = Session.signIn("+15550113001");
        Session.user(me, "Cat", "+15550113001");
        long now = System.currentTimeMillis();
        // Two stories by Dan, two seconds and one second old, are placed in my Stories.
        story("dan113", "Dan", me, now - 2000);
        story("dan113", "Dan", me, now - 1000);

        MainActivity home = home();
        first(home.findViewById(R.id.storiesList)).performClick();
        StoryPlayer player = Robolectric.buildActivity(StoryPlayer.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Dan", ((TextView) player.findViewById(R.id.storyName)).getText().toString());
        // The edit button is hidden when the story belongs to someone else.
        assertEquals(View.GONE, player.findViewById(R.id.editStory).getVisibility());

        View image = player.findViewById(R.id.storyImage);
        // A down and an up 100 ms apart at the same point form a tap, after which the progress
        // view's q reads 1.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(1, player.progressView.q);
        // The last story then runs on its own timer; the loop runs at most 100 rounds of 50 ms
        // real time and 100 ms looper time, until the player finishes.
        for (int i = 0; i < 100 && !player.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(player.isFinishing());
    }

    @Test
    public void theOwnerOpensEditStoryFromTheirStoryAndDeletesItForEveryone() throws Exception {
        String me = Session.signIn("+15550114001");
        Session.user(me, "Ann", "+15550114001");
        Session.user("friend114", "Bob", "+15550114002");
        write("Chats/" + me + "/friend114", "name", "Bob");
        long now = System.currentTimeMillis();
        // kept is the older story and gone the newer one, both copied to friend114.
        String kept = story(me, "Ann", "friend114", now - 2000);
        String gone = story(me, "Ann", "friend114", now - 1000);

        EditStory edit = editStory();
        RecyclerView rows = edit.findViewById(R.id.storylist);
        assertEquals(2, rows.getAdapter().getItemCount());

        // Lays out the list so that the view holder for position 1 exists.
        first(rows);
        // Position 1 holds gone, the newer story, as the checks that follow confirm.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.deleteStory).performClick();
        ShadowLooper.idleMainLooper();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, rows.getAdapter().getItemCount());
        // Both copies of the deleted story are gone, while both copies of the other remain.
        assertEquals(null, read("Users/" + me + "/MyStories/" + gone));
        assertEquals(null, read("Users/friend114/Stories/" + me + "/" + gone));
        assertNotNull(read("Users/" + me + "/MyStories/" + kept));
        assertNotNull(read("Users/friend114/Stories/" + me + "/" + kept));
    }

    @Test
    public void theArchiveShowsAllMyStoriesNewestFirstOrAnEmptyPicture() throws Exception {
        String me = Session.signIn("+15550115001");
        Session.user(me, "Ann", "+15550115001");
        long now = System.currentTimeMillis();
        // Three days old, 259,200,000 ms, yet the archive still lists it next to the recent one.
        String old = story(me, "Ann", "friend115", now - 3 * 24 * 3600 * 1000L);
        String recent = story(me, "Ann", "friend115", now - 1000);

        EditStory edit = editStory();
        shadowOf(edit).clickMenuItem(R.id.storyArchive);
        Archieve archive = Robolectric.buildActivity(Archieve.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView grid = archive.findViewById(R.id.storylist);
        assertEquals(2, grid.getAdapter().getItemCount());
        // sora stays hidden while there are stories to show.
        assertEquals(View.GONE, archive.findViewById(R.id.sora).getVisibility());
        View cell = first(grid);
        assertEquals(archive.getString(R.string.you), ((TextView) cell.findViewById(R.id.username)).getText().toString());
        // The first cell shows the most recent story, labelled with the "you" string.
        assertEquals(recent, ((StoryView) cell.findViewById(R.id.storyView)).stories.get(0).getId());
        // AppGlobals.storyItems holds the archive's order, with the older story second.
        assertEquals(old, AppGlobals.storyItems.get(1).getId());

        FirebaseAuth.getInstance().c();
        // A second user with no stories; the Archieve built below then shows sora.
        Session.user(Session.signIn("+15550115002"), "Joe", "+15550115002");
        home();
        Archieve empty = Robolectric.buildActivity(Archieve.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.sora).getVisibility());
    }
}
