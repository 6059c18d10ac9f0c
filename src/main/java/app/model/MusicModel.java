package app.model;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's music, read from the media store's audio table (needs the audio read permission).
 */
public final class MusicModel {

  private final Context context;

  public MusicModel(Context context) {
    this.context = context.getApplicationContext();
  }

  /** Songs ordered by title; an empty list when the media store gives nothing. */
  public final List<Track> getTracks() {
    ArrayList<Track> tracks = new ArrayList<>();
    Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
        new String[] {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST},
        MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
    if (cursor != null) {
      while (cursor.moveToNext()) {
        tracks.add(new Track(cursor.getString(0), cursor.getString(1)));
      }
      cursor.close();
    }
    return tracks;
  }
}
