/*
 * Holds metadata for one media file (dates, duration, size, ids, name, content URI, key, path,
 * MIME type, thumbnail path and orientation), filled in through setters, and flattens it into a
 * Parcel so it can be passed between components. The Parcel constructor reads the fields back in
 * exactly the order writeToParcel writes them, and MediaItemCreator reaches that constructor
 * through CREATOR. Identity rests on the key alone, since equals and hashCode both use it.
 */
package app.media.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class MediaItem implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild items from a Parcel, and it delegates
     * to the protected Parcel constructor.
     */
    public static final Creator<MediaItem> CREATOR = new
            MediaItemCreator();
    private long dateTaken;
    private long dateModified;
    private long duration;
    private long size;
    private long dateAdded;
    private long fileId;
    private String displayName;
    private Uri contentUri;
    private String key;
    private String path;
    private String mimeType;
    private String thumbnailPath;
    private int orientation;

    public MediaItem() {
    }

    /**
     * Reads six longs, then the strings and the Uri, then the int, mirroring writeToParcel;
     * swapping any two reads would shift every later field, so both methods must change together.
     */
    protected MediaItem(Parcel in) {
        this.dateTaken = in.readLong();
        this.dateModified = in.readLong();
        this.duration = in.readLong();
        this.size = in.readLong();
        this.dateAdded = in.readLong();
        this.fileId = in.readLong();
        this.displayName = in.readString();
        this.contentUri = in.readParcelable(Uri.class.getClassLoader());
        this.key = in.readString();
        this.path = in.readString();
        this.mimeType = in.readString();
        this.thumbnailPath = in.readString();
        this.orientation = in.readInt();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setContentUri(Uri contentUri) {
        this.contentUri = contentUri;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDateTaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Two items are equal when their keys match, whatever their other fields hold; key must be set
     * on this item first, since it is dereferenced directly.
     */
    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof MediaItem &&
                key.equals((((MediaItem) o).getKey()));
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    /**
     * Matches equals, so items with the same key hash alike and a HashSet keeps one item per key;
     * key must not be null here.
     */
    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    public long getDuration() {
        return duration;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getKey() {
        return this.key;
    }

    public Uri getContentUri() {
        return contentUri;
    }

    /**
     * Keep this order in step with the Parcel constructor; contentUri goes in as a Parcelable and
     * is read back with Uri's class loader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.dateTaken);
        dest.writeLong(this.dateModified);
        dest.writeLong(this.duration);
        dest.writeLong(this.size);
        dest.writeLong(this.dateAdded);
        dest.writeLong(this.fileId);
        dest.writeString(this.displayName);
        dest.writeParcelable(this.contentUri, flags);
        dest.writeString(this.key);
        dest.writeString(this.path);
        dest.writeString(this.mimeType);
        dest.writeString(this.thumbnailPath);
        dest.writeInt(this.orientation);
    }
}
