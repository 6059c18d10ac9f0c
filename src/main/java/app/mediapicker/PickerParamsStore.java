/*
 * Turns PickOptions into a JSON string and back, so the options can be kept as text and rebuilt
 * later. serialize writes one key per option and parse reads the same keys into a
 * PickOptions.Builder, so a key renamed or added in one method must change in the other. A null
 * text option or media type leaves its key out, and parse maps a missing key back to null or to
 * the builder's default.
 */
package app.mediapicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.PickOptions;

/**
 * Keeps the picker's options as JSON in the preferences while the gallery or camera app runs, so
 * that a result still finds them if this process was killed meanwhile.
 */
final class PickerParamsStore {

    /**
     * Source Uri, output Uri and bitmap config must be non-null, since toString and name are
     * called on them.
     */
    static String serialize(PickOptions params) {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null media type leaves no
            // mediaType entry, which is why parse tests has before reading it.
            json.put("mediaType", params.getMediaType() == null ? null : params.getMediaType().name());
            json.put("sourceUri", params.getSourceUri().toString());
            json.put("outputUri", params.getOutputUri().toString());
            json.put("directory", params.getDirectory());
            json.put("count", params.getCount());
            json.put("sizeLimit", params.getSizeLimit());
            json.put("quality", params.getQuality());
            json.put("durationLimit", params.getDurationLimit());
            json.put("multiple", params.isMultiple());
            json.put("frontCamera", params.isFrontCamera());
            json.put("highQuality", params.isHighQuality());
            json.put("crop", params.isCrop());
            json.put("fallback", params.isFallback());
            json.put("bitmapConfig", params.getBitmapConfig().name());
            json.put("title", text(params.getTitle()));
            json.put("description", text(params.getDescription()));
            json.put("subtitle", text(params.getSubtitle()));
            json.put("errorMessage", text(params.getErrorMessage()));
        } catch (JSONException e) {
            // Rethrown unchecked so callers need not handle JSONException.
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /** The options saved by serialize, or null when none are saved. */
    static PickOptions parse(Context context, String saved) {
        // No saved text gives null, the same result as unreadable text below.
        if (saved == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(saved);
            PickOptions.Builder builder = new PickOptions.Builder()
                    .setSourceUri(Uri.parse(json.getString("sourceUri")))
                    .setDirectory(json.optString("directory", null))
                    .setCount(json.getInt("count"))
                    .setSizeLimit(json.getInt("sizeLimit"))
                    .setQuality(json.getInt("quality"))
                    .setDurationLimit(json.getLong("durationLimit"))
                    .setMultiple(json.getBoolean("multiple"))
                    .setFrontCamera(json.getBoolean("frontCamera"))
                    .setHighQuality(json.getBoolean("highQuality"))
                    .setCrop(json.getBoolean("crop"))
                    .setFallback(json.getBoolean("fallback"))
                    .setBitmapConfig(Bitmap.Config.valueOf(json.getString("bitmapConfig")))
                    .setTitle(json.optString("title", null))
                    .setDescription(json.optString("description", null))
                    .setSubtitle(json.optString("subtitle", null))
                    .setErrorMessage(json.optString("errorMessage", null));
            if (json.has("mediaType")) {
                builder.setMediaType(MediaPicker.MediaType.valueOf(json.getString("mediaType")));
            }
            PickOptions params = builder.build();
            // The output Uri is set on the built options after build, not through the builder.
            params.setOutputUri(Uri.parse(json.getString("outputUri")));
            return params;
        } catch (JSONException | IllegalArgumentException e) {
            // Bad JSON or a missing required key (JSONException), or an unknown enum name from
            // valueOf (IllegalArgumentException), gives null instead of an exception.
            return null;
        }
    }

    /**
     * Keeps null as null so put drops the key; other text is stored through toString, so only its
     * characters are kept.
     */
    private static String text(CharSequence text) {
        return text == null ? null : text.toString();
    }
}
