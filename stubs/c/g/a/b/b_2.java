// Stand-in for jaiselrahman FilePicker's Configurations (obfuscated b_2) and its Builder (a_2): keeps the options set.
package c.g.a.b;

import java.io.Serializable;

public class b_2 implements Serializable {
    /** Boolean options a..f in the order of the builder's setters, and the one int option. */
    public final boolean[] options;
    public final int number;

    b_2(boolean[] options, int number) {
        this.options = options;
        this.number = number;
    }

    public static class a_2 {
        private final boolean[] options = new boolean[6];
        private int number;

        public a_2 a(boolean v) { options[0] = v; return this; }
        public a_2 b(boolean v) { options[1] = v; return this; }
        public a_2 c(boolean v) { options[2] = v; return this; }
        public a_2 d(boolean v) { options[3] = v; return this; }
        public a_2 e(boolean v) { options[4] = v; return this; }
        public a_2 f(boolean v) { options[5] = v; return this; }
        public a_2 a(int v) { number = v; return this; }

        /** build() */
        public b_2 a() { return new b_2(options.clone(), number); }
    }
}
