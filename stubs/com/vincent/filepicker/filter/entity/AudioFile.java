// Stand-in for MultiType-FilePicker's AudioFile: one picked audio file (path, name, size, duration).
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioFile implements Parcelable {
    private final String path, name;
    private final long size, duration;

    public AudioFile(String path, String name, long size, long duration) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.duration = duration;
    }

    public String getPath() { return path; }
    public String getName() { return name; }
    public long getSize() { return size; }
    public long getDuration() { return duration; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(path);
        out.writeString(name);
        out.writeLong(size);
        out.writeLong(duration);
    }

    public static final Creator<AudioFile> CREATOR = new Creator<AudioFile>() {
        public AudioFile createFromParcel(Parcel in) {
            return new AudioFile(in.readString(), in.readString(), in.readLong(), in.readLong());
        }

        public AudioFile[] newArray(int size) { return new AudioFile[size]; }
    };
}
