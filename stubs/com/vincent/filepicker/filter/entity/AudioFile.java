// Stand-in for MultiType-FilePicker's AudioFile: one picked audio file (path, duration).
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds only a path and a duration, while the library's AudioFile also carries name, size and
 * other file fields.
 */
public class AudioFile implements Parcelable {
    private final String path;
    private final long duration;

    public AudioFile(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() { return path; }
    public long getDuration() { return duration; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(path);
        out.writeLong(duration);
    }

    public static final Creator<AudioFile> CREATOR = new Creator<AudioFile>() {
        public AudioFile createFromParcel(Parcel in) {
            return new AudioFile(in.readString(), in.readLong());
        }

        public AudioFile[] newArray(int size) { return new AudioFile[size]; }
    };
}
