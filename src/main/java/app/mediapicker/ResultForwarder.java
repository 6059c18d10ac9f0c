/*
 * Relays picker outcomes to the user's listener and does nothing when none is set; onFailure also
 * clears every saved picker preference and ends the loading state before notifying.
 */
package app.mediapicker;

import app.model.PickRequest;

class ResultForwarder implements MediaPicker.PickerListener {
    final MediaPicker picker;
    ResultForwarder(MediaPicker picker) {
        this.picker = picker;
    }


    @Override
    public void onFailure(PickRequest request, CharSequence message) {
        picker.prefs.edit().clear().apply();
        onLoadingChanged(false);
        if (picker.listener != null) {
            picker.listener.onFailure(request, message);
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (picker.listener != null) {
            picker.listener.onLoadingChanged(isLoading);
        }
    }
}
