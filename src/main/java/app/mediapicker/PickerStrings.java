/*
 * Gathers string resource ids under one class so picker code refers to its messages through these
 * constants; each value is an id to resolve with Context.getString, not text. MediaPicker also
 * uses app_name as its SharedPreferences file name.
 */
package app.mediapicker;

public final class PickerStrings {

    public static final int app_name = R.string.app_name;
    public static final int error_cannot_pick_image = R.string.error_cannot_pick_image;
    public static final int error_cannot_take_image = R.string.error_cannot_take_image;
    public static final int error_no_camera_application = R.string.error_no_camera_application;
    public static final int error_no_gallery_application = R.string.error_no_gallery_application;
    public static final int error_no_mediapicker_params_specified = R.string.error_no_mediapicker_params_specified;
    public static final int error_no_mediapicker_type_specified = R.string.error_no_mediapicker_type_specified;
    public static final int error_please_plug_sd_card = R.string.error_please_plug_sd_card;
    public static final int error_process_image = R.string.error_process_image;
    public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
}
