package app.music;

import i.d.b.i_2;

public final class TitleItem extends Item {
    /**
     * Set once in the constructor and never changed.
     */
    private final String title;

    public TitleItem(String title) {
        super(null);
        i_2.b(title, "title");
        this.title = title;
    }


    public final String getTitle() {
        return this.title;
    }
}
