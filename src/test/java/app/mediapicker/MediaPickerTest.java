/*
 * Runs MediaPicker end to end under Robolectric with native graphics. pick registers a content
 * provider under the media authority whose rows all point at one real file. It installs an
 * activity that answers pick and get-content intents for images and videos, then opens the
 * gallery. It then returns a content Uri as the activity result and waits until the listener's
 * onFailure delivers a request with a null message. The test repeats this for a JPEG, a GIF and an
 * MP4, checking each saved copy's folder, name and size.
 */
package app.mediapicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import app.model.PickOptions;
import app.model.PickRequest;
import app.util.BitmapWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaPickerTest {

    /** The media store: every Uri is the file at {@code path}, upright. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates reads the path the test set just
         * before.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            // Only the DATA column gets the file path. Every other requested column reads 0, so
            // each query returns exactly one row.
            for (int i = 0; i < projection.length; i++) row[i] = projection[i].equals(MediaStore.MediaColumns.DATA) ? path : 0;
            cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    static class Listener implements MediaPicker.PickerListener {
        PickRequest request;
        CharSequence message;
        /**
         * Keeps both arguments. The test treats a call with a null message as a finished pick and
         * reads the saved file's path from the request label.
         */
        public void onFailure(PickRequest pickRequest, CharSequence failureMessage) { request = pickRequest; message = failureMessage; }
        public void onLoadingChanged(boolean isLoading) { }
    }

    @Before
    public void appFilesOnExternalStorage() {
        // as on a device: the app's external files lie under external storage (the my_images root)
        String files = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getPath();
        // Cuts the app files path at /Android/data/, so external storage becomes the part before
        // it: /x/Android/data/pkg/files gives /x. If that segment is missing, indexOf returns -1
        // and substring throws.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(files.substring(0, files.indexOf("/Android/data/"))));
    }

    /** Picks the file in a gallery app as type; returns what the listener heard. */
    private Listener pick(MediaPicker.MediaType type, File file, PickOptions options) throws Exception {
        // Set before the provider is built so every query returns this file.
        MediaProvider.path = file.getPath();
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentName gallery = new ComponentName("org.example.gallery", "org.example.gallery.Pick");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(gallery);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PICK);
        filter.addAction(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        filter.addDataType("video/*");
        packages.addIntentFilterForActivity(gallery, filter);

        Listener listener = new Listener();
        MediaPicker picker = MediaPicker.create(activity).setParams(options).setListener(listener);
        picker.openGallery();
        // The gallery must be started with request code 101. handleActivityResult below is called
        // with that same code.
        assertEquals(101, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // the picker's own output Uri goes through the FileProvider, under my_images
        assertEquals(activity.getPackageName() + ".provider", options.getSourceUri().getAuthority());
        assertTrue(options.getSourceUri().getPath().startsWith("/my_images/"));

        Uri picked = Uri.parse("content://media/external/" + type.name().toLowerCase() + "/media/1");
        picker.handleActivityResult(101, Activity.RESULT_OK, new Intent().setData(picked));
        // Runs looper work queued over half a second first. It then polls up to 250 rounds of 20
        // ms, about 5 seconds of real time, idling the main looper each round until the listener
        // is called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (int i = 0; i < 250 && listener.request == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the result, the output Uri is the picked content Uri, not the provider source Uri
        // checked earlier.
        assertEquals(picked, options.getOutputUri());
        assertNull(listener.message);
        return listener;
    }

    private File inGallery(String name) {
        // Creates DCIM under the redirected external storage first, so each picked file is written
        // there.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        return new File(dir, name);
    }

    @Test
    public void picksAnImageAGifAndAVideo() throws Exception {
        File photo = inGallery("photo.jpg");
        // A blank 64x48 bitmap saved as JPEG at quality 90.
        BitmapWriter.write(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888), photo.getPath(), 90, Bitmap.CompressFormat.JPEG);
        Listener heard = pick(MediaPicker.MediaType.IMAGE, photo,
                new PickOptions.Builder().setMediaType(MediaPicker.MediaType.IMAGE).build());
        // The request label holds the path of the copy the picker saved.
        File saved = new File(heard.request.getLabel());
        // The copy ends in .jpeg although the picked file is named photo.jpg, and it lands under
        // Pictures.
        assertTrue(saved.getName().endsWith(".jpeg"));
        assertTrue(saved.getParent().endsWith(Environment.DIRECTORY_PICTURES));
        assertTrue(saved.length() > 0);

        File gif = inGallery("wave.gif");
        byte[] oneDot = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, -1, -1, -1,
                '!', (byte) 0xF9, 4, 1, 0, 0, 0, 0, ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 'D', 1, 0, ';'};
        // Written raw. The copy must keep the .gif extension and exactly the same byte count.
        Files.write(gif.toPath(), oneDot);
        heard = pick(MediaPicker.MediaType.IMAGE, gif,
                new PickOptions.Builder().setMediaType(MediaPicker.MediaType.IMAGE).build());
        saved = new File(heard.request.getLabel());
        assertTrue(saved.getName().endsWith(".gif"));
        assertTrue(saved.getParent().endsWith(Environment.DIRECTORY_PICTURES));
        assertEquals(oneDot.length, Files.readAllBytes(saved.toPath()).length);

        File clip = inGallery("clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // Eight bytes written as is. The copy must keep the name clip.mp4, sit under Movies,
            // and keep all eight bytes.
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        heard = pick(MediaPicker.MediaType.VIDEO, clip,
                new PickOptions.Builder().setMediaType(MediaPicker.MediaType.VIDEO).build());
        saved = new File(heard.request.getLabel());
        assertEquals("clip.mp4", saved.getName());
        assertTrue(saved.getParent().endsWith(Environment.DIRECTORY_MOVIES));
        assertEquals(8, Files.readAllBytes(saved.toPath()).length);
    }
}
