/*
 * Opens a gallery or content chooser for images or videos and starts it for a result under the
 * request code.
 */
package app.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import app.model.PickOptions;
import app.model.PickRequest;
import app.mediapicker.MediaPicker;
import app.mediapicker.PickerStrings;
import app.util.DeviceUtils;

public class GalleryPicker extends BasePicker {

  @Override
  public Uri pick(Activity activity, PickRequest request, PickOptions options) {

    Log.d(GalleryPicker.class.getName(), "pick gallery");
    if (options.getMediaType().equals(MediaPicker.MediaType.IMAGE)) {
      intent.setAction(Intent.ACTION_PICK);
      intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    } else if (options.getMediaType().equals(MediaPicker.MediaType.VIDEO)) {
      // Videos go through ACTION_GET_CONTENT limited to video MIME types, while images use
      // ACTION_PICK on the external images collection.
      intent.setAction(Intent.ACTION_GET_CONTENT);
      intent.setType("video/*");
      intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] { "video/*" });
    }

    if (hasActivity(activity)) {
      if (DeviceUtils.isExternalStorageAvailable()) {
        activity.startActivityForResult(intent, request.getRequestCode());
        // The returned Uri is a fresh timestamp-named location from createOutputUri. It is not
        // placed on the intent, so the picked item arrives only in the activity result.
        return createOutputUri(activity.getApplicationContext(), getMediaDirectory(options));
      } else {
        listener.onFailure(request, activity.getString(PickerStrings.error_please_plug_sd_card));
      }
    } else {
      listener.onFailure(request, options.getErrorMessage());
    }
    return Uri.EMPTY;
  }

}
