// Stand-in for SpotsDialog and its Builder under their real names: same as dmax.dialog.k_2 and k_2.a_2.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class SpotsDialog extends k_2 {
    SpotsDialog(Context context, int theme, CharSequence message, boolean cancelable) {
        super(context, theme, message, cancelable);
    }

    public static class Builder extends k_2.a_2 {
        public Builder setContext(Context context) {
            a(context);
            return this;
        }

        public Builder setMessage(int message) {
            a(message);
            return this;
        }

        public Builder setTheme(int theme) {
            b(theme);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            a(cancelable);
            return this;
        }

        /**
         * Gives a plain AlertDialog showing the message, with no animated spots, unlike
         * SpotsDialog, which shows them.
         */
        public AlertDialog build() {
            return a();
        }
    }
}
