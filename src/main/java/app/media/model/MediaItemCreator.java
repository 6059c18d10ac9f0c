/*
 * Rebuilds MediaItem objects from a Parcel through its protected constructor, and allocates typed
 * arrays for Parcel array reads.
 */
package app.media.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MediaItemCreator implements Parcelable.Creator<MediaItem> {

    @Override
    public MediaItem createFromParcel(Parcel source) {
        return new MediaItem(source);
    }

    @Override
    public MediaItem[] newArray(int size) {
        return new MediaItem[size];
    }
}
