/*
 * Plays the device's side in tests: it answers a Dexter permission request as a user would, and
 * gives the app a contacts provider to read. grant marks the permissions granted, then runs the
 * DexterActivity the app already started, so Dexter sees the grant and reports back. phoneBook
 * installs PhoneBook under the contacts authority and inserts each pair through the application's
 * ContentResolver. The app's later queries by Phone.CONTENT_URI or a phone_lookup uri reach those
 * in-memory rows.
 */
package testing;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.PhoneNumberUtils;

import com.karumi.dexter.DexterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The host's part in tests: the phone's contacts provider, and the user granting what Dexter asks. */
public final class Host {
    private Host() {
    }

    /** The user grants the permissions; the Dexter screen the app started runs and reports them (Dexter starts it only while one is not granted). */
    public static void grant(String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        // Granting comes first so the Dexter screen finds the permissions granted when it runs.
        shadowOf(app).grantPermissions(permissions);
        Intent next;
        // Every other started activity in the queue is consumed and dropped; if the app started no
        // DexterActivity, next becomes null and the loop throws.
        do next = shadowOf(app).getNextStartedActivity();
        while (!next.getComponent().getClassName().equals(DexterActivity.class.getName()));
        Robolectric.buildActivity(DexterActivity.class, next).setup();
        // Lets the results Dexter posted reach the app's listener before grant returns.
        ShadowLooper.idleMainLooper();
    }

    /** A phone book of (name, number) pairs, inserted through the ContentResolver. */
    public static void phoneBook(String... nameNumber) {
        // Each call builds a new provider with an empty row list.
        Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY);
        // Arguments go in name, number pairs; an odd count throws on the last name.
        for (int i = 0; i < nameNumber.length; i += 2) {
            ContentValues row = new ContentValues();
            row.put(Phone.DISPLAY_NAME, nameNumber[i]);
            row.put(Phone.NUMBER, nameNumber[i + 1]);
            RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, row);
        }
    }

    /** Robolectric has no contacts provider: phone rows, listed by Phone.CONTENT_URI and found by PhoneLookup. */
    public static class PhoneBook extends ContentProvider {
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A phone_lookup uri carries the wanted number as its last segment, and only matching
            // rows are returned; any other uri lists every row.
            boolean lookup = uri.getPathSegments().get(0).equals("phone_lookup");
            // Without a projection the cursor gets name and number; a requested column a row lacks
            // comes back as null.
            String[] columns = projection != null ? projection : new String[]{Phone.DISPLAY_NAME, Phone.NUMBER};
            List<ContentValues> found = new ArrayList<>();
            // Selection and its args are ignored; PhoneNumberUtils.compare matches numbers
            // loosely, not as exact strings.
            for (ContentValues row : rows)
                if (!lookup || PhoneNumberUtils.compare(uri.getLastPathSegment(), row.getAsString(Phone.NUMBER))) found.add(row);
            // Any non-null sort order sorts by display name, ascending, whatever it names.
            if (sortOrder != null) found.sort(Comparator.comparing(row -> row.getAsString(Phone.DISPLAY_NAME)));
            MatrixCursor cursor = new MatrixCursor(columns);
            for (ContentValues row : found) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The values are copied, so later changes by the caller leave the stored row alone.
            rows.add(new ContentValues(values));
            // The id is the new row count: the first insert gets 1, the second 2.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is deleted or updated; rows last as long as the provider.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
