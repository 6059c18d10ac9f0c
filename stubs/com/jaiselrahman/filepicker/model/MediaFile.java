// Stand-in for jaiselrahman FilePicker's MediaFile: one picked file (uri, name, mime type).
package com.jaiselrahman.filepicker.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the uri, name and mime type are carried, while the library's MediaFile also holds fields
 * such as the path and size.
 */
public class MediaFile implements Parcelable {
    private final Uri uri;
    private final String name, mimeType;

    public MediaFile(Uri uri, String name, String mimeType) {
        this.uri = uri;
        this.name = name;
        this.mimeType = mimeType;
    }

    public Uri getUri() { return uri; }
    public String getName() { return name; }
    public String getMimeType() { return mimeType; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(uri, flags);
        out.writeString(name);
        out.writeString(mimeType);
    }

    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in.readParcelable(Uri.class.getClassLoader()), in.readString(), in.readString());
        }

        public MediaFile[] newArray(int size) { return new MediaFile[size]; }
    };
}
