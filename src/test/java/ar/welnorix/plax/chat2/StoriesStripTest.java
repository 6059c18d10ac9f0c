/*
 * Robolectric tests of the stories strip on the chats tab. story() writes one story map keyed
 * "<owner>_<millis>" under a given path and then idles the main looper. home() builds MainActivity
 * and idles. setUp calls Session.host before each test. Story ages are computed from
 * System.currentTimeMillis() against DAY.
 */
package ar.welnorix.plax.chat2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.MainActivity;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.story.StoryPlayer;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.meetnewpeople.chatonline.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import testing.Session;

/** The stories strip on the chats tab: contacts' stories and mine, within 24 hours of the server clock. */
@RunWith(RobolectricTestRunner.class)
public class StoriesStripTest {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms. The L suffix makes the last multiplication use long
     * arithmetic.
     */
    static final long DAY = 24 * 60 * 60 * 1000L;

    @Before
    public void setUp() {
        Session.host();
    }

    @After
    public void tearDown() {
        FirebaseAuth.getInstance().c();
    }

    /** Writes a story as the posting chain does: under the path, keyed "<owner>_<millis>". */
    static void story(String path, String owner, String name, long time) {
        // The same "<owner>_<millis>" string is used as the map id and as the child key, so two
        // stories by one owner at different times stay separate. The link is stored through the
        // cipher's d().
        Map<String, Object> story = new HashMap<>();
        story.put("id", owner + "_" + time);
        story.put("time", time);
        story.put("link", r.a.a.b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]).d("file:///story/" + time + ".png"));
        story.put("name", name);
        story.put("ava", "no");
        Map<String, Object> update = new HashMap<>();
        update.put(owner + "_" + time, story);
        FirebaseDatabase.getInstance().getReference(path).updateChildren(update);
        // Idling after every write lets listeners of an activity that is already built update. The
        // second half of storiesOlderThanADayLeaveTheStrip depends on this.
        ShadowLooper.idleMainLooper();
    }

    static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    @Test
    public void contactsStoriesShowOnTheStripAndOpenThePlayer() {
        String me = Session.signIn("+15550112001");
        Session.user(me, "Cat", "+15550112001");
        long now = System.currentTimeMillis();
        // Dan gets two stories one second apart and Eve gets one. Eve is then put on
        // Block/<me>/list, so only Dan's circle remains, with a ring count of 2.
        story("Users/" + me + "/Stories/dan112", "dan112", "Dan", now - 1000);
        story("Users/" + me + "/Stories/dan112", "dan112", "Dan", now - 2000);
        story("Users/" + me + "/Stories/eve112", "eve112", "Eve", now - 1000);
        Map<String, Object> block = new HashMap<>();
        block.put("list", Arrays.asList("eve112"));
        FirebaseDatabase.getInstance().getReference("Block/" + me).updateChildren(block);

        MainActivity home = home();
        RecyclerView strip = home.findViewById(R.id.storiesList);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(1, strip.getAdapter().getItemCount());
        strip.measure(0, 0);
        strip.layout(0, 0, 800, 200);
        View circle = strip.getChildAt(0);
        assertEquals("Dan", ((TextView) circle.findViewById(R.id.storyName)).getText().toString());
        assertEquals(2, ((xute.storyview.StoryView) circle.findViewById(R.id.storyRing)).count);

        // Tapping the first circle starts StoryPlayer with position 0, the same as the tapped
        // circle's index.
        circle.performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(StoryPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(0, play.getIntExtra("position", -1));
    }

    @Test
    public void storiesOlderThanADayLeaveTheStrip() {
        String me = Session.signIn("+15550112101");
        Session.user(me, "Fay", "+15550112101");
        long now = System.currentTimeMillis();
        // Both stories are one second past the 24-hour cut-off. The strip and myStory are
        // therefore gone, and only addStory shows.
        story("Users/" + me + "/Stories/gus112", "gus112", "Gus", now - DAY - 1000);
        story("Users/" + me + "/MyStories", me, "Fay", now - DAY - 1000);

        MainActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.storiesList).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.myStory).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.addStory).getVisibility());

        // A new story of the user's own at now - DAY + 60000 is one minute inside the day. It
        // makes myStory visible with a count of 1, because the expired story is not counted.
        story("Users/" + me + "/MyStories", me, "Fay", now - DAY + 60000);
        assertEquals(View.VISIBLE, home.findViewById(R.id.myStory).getVisibility());
        assertEquals(1, ((xute.storyview.StoryView) home.findViewById(R.id.myStory)).count);
    }
}
