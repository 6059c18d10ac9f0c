// Stand-in for the unidentified image-picker builder: opens the system's image chooser (the host hands the result back).
package c.j.a.a;

import android.app.Activity;
import android.content.Intent;

public class a_2 {
    /** The request code the picked images come back with (data / clip data hold their uris). */
    public static final int REQUEST_CODE = 233;
    private boolean multiple;

    /** builder() */
    public static a_2 a() { return new a_2(); }

    /** Whether several images may be picked. */
    public a_2 b(boolean multiple) { this.multiple = multiple; return this; }

    /** The other options of the unidentified library (their meaning is unknown): ignored. */
    public a_2 a(int number) { return this; }

    public a_2 a(boolean flag) { return this; }

    /** start(activity) */
    public void a(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
