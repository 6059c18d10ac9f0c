// Stand-in for PhotoEditor's SaveSettings (obfuscated F) and its Builder (a_2).
package ja.burhanrashid52.photoeditor;

public class F {
    public final boolean clearViews, transparency;

    F(boolean clearViews, boolean transparency) {
        this.clearViews = clearViews;
        this.transparency = transparency;
    }

    public static class a_2 {
        private boolean clearViews = true, transparency = true;

        /** setClearViewsEnabled */
        public a_2 a(boolean v) { clearViews = v; return this; }

        /** setTransparencyEnabled */
        public a_2 b(boolean v) { transparency = v; return this; }

        /** build() */
        public F a() { return new F(clearViews, transparency); }
    }
}
