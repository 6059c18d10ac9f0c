/*
 * Item holding a heading string; the constructor rejects a null title before storing it.
 */
package app.music;

import kotlin.jvm.internal.Intrinsics;

public final class TitleItem extends Item {
    private final String title;

    public TitleItem(String title) {
        super(null);
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.title = title;
    }


    public final String getTitle() {
        return this.title;
    }
}
