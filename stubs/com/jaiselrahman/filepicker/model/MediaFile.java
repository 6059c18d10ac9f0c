// Stand-in for jaiselrahman FilePicker's MediaFile: one picked file (uri, name, path, mime type, size).
package com.jaiselrahman.filepicker.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class MediaFile implements Parcelable {
    private final Uri uri;
    private final String name, path, mimeType;
    private final long size;

    public MediaFile(Uri uri, String name, String path, String mimeType, long size) {
        this.uri = uri;
        this.name = name;
        this.path = path;
        this.mimeType = mimeType;
        this.size = size;
    }

    public Uri getUri() { return uri; }
    public String getName() { return name; }
    public String getPath() { return path; }
    public String getMimeType() { return mimeType; }
    public long getSize() { return size; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(uri, flags);
        out.writeString(name);
        out.writeString(path);
        out.writeString(mimeType);
        out.writeLong(size);
    }

    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in.readParcelable(Uri.class.getClassLoader()), in.readString(), in.readString(), in.readString(), in.readLong());
        }

        public MediaFile[] newArray(int size) { return new MediaFile[size]; }
    };
}
