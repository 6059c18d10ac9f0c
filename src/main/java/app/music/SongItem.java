package app.music;

import kotlin.jvm.internal.Intrinsics;

/**
 * A song row. The rows show title and artist; the icon and the two flags are not used.
 */
public final class SongItem extends Item {

    private final String title;

    private final String artist;

    public SongItem(int icon, String title, String artist, boolean selected, boolean playing) {
        super(null);
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.title = title;
        this.artist = artist;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getArtist() {
        return this.artist;
    }
}
