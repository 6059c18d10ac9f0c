/*
 * Reacts to patterns drawn on the LockScreen's PatternLockView, acting only in a(List); the other
 * three callbacks are empty. In mode 0 it stores a new pattern: a string from a_2.a of length four
 * or more is encrypted and saved as "lockP", "lock" is set true, and a confirmation dialog
 * follows. A shorter string gets a warning dialog instead. In mode 1 it decrypts the saved value
 * and finishes the screen when the drawn pattern matches; otherwise it sets view mode 2.
 */
package ar.welnorix.plax;

import android.view.View;
import androidx.appcompat.app.AlertDialog;

import ar.welnorix.plax.global.AppBack;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.b.a_2;
import com.meetnewpeople.chatonline.R;

import java.util.List;

class PatternLockListener implements com.andrognito.patternlockview.a.a_2 {
    final LockScreen screen;

    PatternLockListener(LockScreen lockScreen) {
        this.screen = lockScreen;
    }

    @Override
    public void a() {
    }

    @Override
    public void b(List<PatternLockView.a_2> list) {
    }

    @Override
    public void b() {
    }

    @Override
    public void a(List<PatternLockView.a_2> list) {
        AlertDialog.Builder builder;
        switch (this.screen.mode) {
            case 0:
                this.screen.forgotView.setVisibility(View.GONE);
                this.screen.patternLockView.setViewMode(0);
                // The length is that of the string a_2.a returns, not the count of list items; 4
                // is the smallest length that gets saved.
                this.screen.patternLength = a_2.a(this.screen.patternLockView, (List) list).length();
                if (this.screen.patternLength >= 4) {
                    this.screen.pattern = this.screen.crypto.encrypt(a_2.a(this.screen.patternLockView, (List) list));
                    ((AppBack) this.screen.getApplication()).getEditor().putString("lockP", this.screen.pattern);
                    ((AppBack) this.screen.getApplication()).getEditor().apply();
                    // "lock" becomes true only after "lockP" is written, and only on this path, so
                    // a pattern shorter than 4 never sets it here.
                    this.screen.patternLockView.b();
                    ((AppBack) this.screen.getApplication()).getEditor().putBoolean("lock", true);
                    ((AppBack) this.screen.getApplication()).getEditor().apply();
                    builder = new AlertDialog.Builder(this.screen);
                    builder.setMessage((int) R.string.chnge_pattern);
                    builder.setTitle((int) R.string.patt_set);
                    builder.setIcon((int) R.drawable.ic_lock_outline_black_24dp);
                    builder.setNeutralButton((int) R.string.ok, new PatternSetDialogListener(this));
                } else {
                    builder = new AlertDialog.Builder(this.screen);
                    builder.setMessage(this.screen.getString(R.string.patt_err_mess));
                    builder.setTitle(this.screen.getString(R.string.weak_pp));
                    builder.setIcon((int) R.drawable.ic_lock_outline_black_24dp);
                    builder.setNeutralButton((int) R.string.ok, new WeakPatternDialogListener(this));
                }
                builder.show();
                return;
            case 1:
                this.screen.forgotView.setVisibility(View.VISIBLE);
                // If "lockP" was never saved, the default "no" is what goes to decrypt.
                this.screen.pattern = this.screen.crypto.decrypt(((AppBack) this.screen.getApplication()).getPrefs().getString("lockP", "no"));
                if (this.screen.pattern.equals(a_2.a(this.screen.patternLockView, (List) list))) {
                    this.screen.patternLockView.setViewMode(0);
                    this.screen.patternLockView.b();
                    this.screen.finish();
                    return;
                }
                // On a mismatch the screen stays open, and the next drawn pattern is checked the
                // same way.
                this.screen.patternLockView.setViewMode(2);
                return;
            // Any other mode ignores the drawn pattern.
            default:
                return;
        }
    }
}
