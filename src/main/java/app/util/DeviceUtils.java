package app.util;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Environment;

public final class DeviceUtils {

  /**
   * Non-removable primary storage counts as available without a state check. Removable storage
   * counts only when mounted read-write, so read-only mounts return false.
   */
  public static boolean isExternalStorageAvailable() {
    boolean available = false;

    if (!Environment.isExternalStorageRemovable()) {
      available = true;
    } else {
      String state = Environment.getExternalStorageState();
      boolean mExternalStorageAvailable = false;
      boolean mExternalStorageWriteable = false;
      if (Environment.MEDIA_MOUNTED.equals(state)) {
        // We can read and write the media
        mExternalStorageAvailable = mExternalStorageWriteable = true;
      } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
        // We can only read the media
        mExternalStorageAvailable = true;
        mExternalStorageWriteable = false;
      } else {
        // Something else is wrong. It may be one of many other states, but all we need
        //  to know is we can neither read nor write
        mExternalStorageAvailable = mExternalStorageWriteable = false;
      }
      // True only for MEDIA_MOUNTED.
      available = mExternalStorageAvailable && mExternalStorageWriteable;
    }
    return available;
  }

  public static boolean isSmallScreen(Resources resources) {
    // Only the small size bucket matches. Normal, large, xlarge and undefined all return false.
    return (resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
            == Configuration.SCREENLAYOUT_SIZE_SMALL;
  }
}
