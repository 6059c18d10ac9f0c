// Stand-in for jaiselrahman FilePicker's Configurations (obfuscated b_2) and its Builder (a_2): the stand-in picker reads no options, so the setters only chain.
package c.g.a.b;

import java.io.Serializable;

public class b_2 implements Serializable {
    public static class a_2 {
        public a_2 a(boolean v) { return this; }
        public a_2 b(boolean v) { return this; }
        public a_2 c(boolean v) { return this; }
        public a_2 d(boolean v) { return this; }
        public a_2 e(boolean v) { return this; }
        public a_2 f(boolean v) { return this; }
        public a_2 a(int v) { return this; }

        /** build() */
        public b_2 a() { return new b_2(); }
    }
}
