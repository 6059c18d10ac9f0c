// Stand-in for SpotsDialog (obfuscated dmax.dialog.k_2) and its Builder (k_2.a_2): a plain AlertDialog showing the message.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class k_2 extends AlertDialog {
    k_2(Context context, int theme, CharSequence message, boolean cancelable) {
        super(context, theme);
        setMessage(message);
        setCancelable(cancelable);
    }

    /** Builder: a(Context) = setContext, a(int) = setMessage, b(int) = setTheme, a(boolean) = setCancelable, a() = build. */
    public static class a_2 {
        Context context;
        int message, theme;
        boolean cancelable = true;

        public a_2 a(Context context) {
            this.context = context;
            return this;
        }

        public a_2 a(int message) {
            this.message = message;
            return this;
        }

        public a_2 b(int theme) {
            this.theme = theme;
            return this;
        }

        public a_2 a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog a() {
            return new SpotsDialog(context, theme, message == 0 ? null : context.getString(message), cancelable);
        }
    }
}
