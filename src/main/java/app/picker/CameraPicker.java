/*
 * Launches a camera capture for an image or a video, with the capture written to a fresh output
 * Uri. That Uri is returned so the caller can find the result later. On failure it calls the
 * listener and returns Uri.EMPTY.
 */
package app.picker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import app.model.PickOptions;
import app.model.PickRequest;
import app.mediapicker.MediaPicker;
import app.mediapicker.PickerStrings;
import app.util.DeviceUtils;

import java.util.List;

public class CameraPicker extends BasePicker {

  private void grantUriPermissions(Activity activity, Uri uri) {
    // Only on KitKat and older are write and read grants given to every activity that can handle
    // the capture intent, so that the camera app can write to the output Uri.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
      List<ResolveInfo> resInfoList =
              activity.getPackageManager()
                      .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
      for (ResolveInfo resolveInfo : resInfoList) {
        String packageName = resolveInfo.activityInfo.packageName;
        activity.grantUriPermission(
                packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
      }
    }
  }

  @Override
  public Uri pick(Activity activity, PickRequest request, PickOptions options) {
    Log.d(CameraPicker.class.getName(), "pick camera");
    if (options.getMediaType().equals(MediaPicker.MediaType.IMAGE)) {
      intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
    } else if (options.getMediaType().equals(MediaPicker.MediaType.VIDEO)) {
      intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
      // Booleans become 1 or 0 for the quality and camera-facing extras; the size and duration
      // limits come straight from the options.
      intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, options.isHighQuality()?1:0);
      intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, options.getSizeLimit());
      intent.putExtra("android.intent.extras.CAMERA_FACING", options.isFrontCamera()?1:0);
      intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, options.getDurationLimit());
    }

    if (hasActivity(activity)) {
      if (DeviceUtils.isExternalStorageAvailable()) {
        // The Uri is created and put on the intent before permissions are granted and the activity
        // is started, since both of those steps depend on it.
        Uri uri = createOutputUri(activity.getApplicationContext(), getMediaDirectory(options));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        grantUriPermissions(activity, uri);
        activity.startActivityForResult(intent, request.getRequestCode());
        return uri;
      } else {
        listener.onFailure(request, activity.getString(PickerStrings.error_please_plug_sd_card));
      }
    } else {
      listener.onFailure(request, options.getErrorMessage());
    }
    return Uri.EMPTY;
  }

}
