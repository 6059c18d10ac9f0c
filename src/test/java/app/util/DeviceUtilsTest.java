/*
 * Pins two DeviceUtils rules. External storage counts as available when it is built in, whatever
 * its state, or when it is removable and mounted read-write. Only the small screen-size bucket
 * counts as small.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

    @Test
    public void storageCountsWhenBuiltInOrMountedReadWrite() {
        ShadowEnvironment.setExternalStorageRemovable(Environment.getExternalStorageDirectory(), false);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // Built-in storage counts even while unmounted.
        assertTrue(DeviceUtils.isExternalStorageAvailable());

        ShadowEnvironment.setExternalStorageRemovable(Environment.getExternalStorageDirectory(), true);
        // Removable and unmounted storage does not count.
        assertFalse(DeviceUtils.isExternalStorageAvailable());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        // Removable storage mounted read-only does not count.
        assertFalse(DeviceUtils.isExternalStorageAvailable());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(DeviceUtils.isExternalStorageAvailable());
    }

    @Test
    public void onlyTheSmallSizeBucketIsSmall() {
        // Switches the resource qualifiers so the application's resources report the small size
        // bucket.
        RuntimeEnvironment.setQualifiers("small");
        assertTrue(DeviceUtils.isSmallScreen(RuntimeEnvironment.getApplication().getResources()));
        RuntimeEnvironment.setQualifiers("normal");
        assertFalse(DeviceUtils.isSmallScreen(RuntimeEnvironment.getApplication().getResources()));
    }
}
