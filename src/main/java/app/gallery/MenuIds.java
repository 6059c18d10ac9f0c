/*
 * Holds one named int identifier that is set when the class is initialised rather than inlined as
 * a constant.
 */
package app.gallery;

public final class MenuIds {
    public static final int filegallery_menu;

    static {
        filegallery_menu=2131623940;
    }
}
