package app.model;

/**
 * One song of the device's media store.
 */
public final class Track {

  private final String title;

  private final String artist;

  public Track(String title, String artist) {
    this.title = title;
    this.artist = artist;
  }

  public final String getTitle() {
    return title;
  }

  public final String getArtist() {
    return artist;
  }
}
