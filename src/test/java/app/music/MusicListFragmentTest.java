/*
 * Checks that MusicListFragment lists the audio rows of the media store, or shows a no-music row
 * and a toast when there are none. AudioProvider returns whatever cursor rows filled in. rows
 * grants the audio permission, adds the fragment, and waits for the background load. It then
 * renders each visible row as a title line with the artist after a slash.
 */
package app.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MusicListFragmentTest {

    /** The media store's audio table, holding the songs a test puts in. */
    public static class AudioProvider extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric builds returns the cursor the test just
         * filled. Every query gets this same cursor.
         */
        static MatrixCursor songs;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return songs; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Shows the music list over a media store with these title/artist pairs; returns its rows. */
    private String rows(String... titleArtist) throws InterruptedException {
        AudioProvider.songs = new MatrixCursor(new String[] {"title", "artist"});
        // Arguments are read in title and artist pairs. An odd count would index past the end and
        // throw.
        for (int i = 0; i < titleArtist.length; i += 2) AudioProvider.songs.addRow(new Object[] {titleArtist[i], titleArtist[i + 1]});
        // Registered under the media authority, so the fragment's queries there reach this
        // provider.
        Robolectric.buildContentProvider(AudioProvider.class).create("media");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Granted before the fragment is added, so its load finds the permission already held.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        MusicListFragment fragment = new MusicListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // the loader reads on a background thread; wait for the list or the "no music" notice
        for (int i = 0; i < 250 && fragment.getAdapter().items.get(0) == EmptyItem.INSTANCE
                && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle so the list lays out its rows before the children are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) fragment.requireView();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(android.R.id.text1);
            TextView artist = list.getChildAt(i).findViewById(android.R.id.text2);
            // A row with no text2 view shows its title alone; the no-music row is one such row.
            shown.append(title.getText()).append(artist == null ? "" : " / " + artist.getText()).append('\n');
        }
        return shown.toString();
    }

    @Test
    public void listsTheSongsOfTheMediaStoreOrTheEmptyView() throws InterruptedException {
        assertEquals("Blue / Ann\nGreen / Bo\n", rows("Blue", "Ann", "Green", "Bo"));
        // A store with songs shows the list and no toast.
        assertNull(ShadowToast.getLatestToast());

        // With no pairs, the cursor is empty and the list holds only the single no-music row.
        assertEquals("No music found\n", rows());
        assertEquals("No music found", ShadowToast.getTextOfLatestToast());
    }
}
