/*
 * Lets the Enter or D-pad center key submit the code the same way the verify button does. It
 * checks the network and rejects an empty trimmed code with a field error; otherwise it disables
 * nextButton and calls verifyCode.
 */
package ar.welnorix.plax.auth;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

class VerifyKeyListener implements View.OnKeyListener {

    final VerifyDelete activity;

    VerifyKeyListener(VerifyDelete activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled, so the key-up of the same press returns false and does not
        // submit again.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            if (AppGlobals.isNetworkAvailable(activity)) {
                if (!TextUtils.isEmpty(activity.code.getText().toString().trim())) {
                    activity.nextButton.setEnabled(false);
                    activity.verifyCode(activity.code.getText().toString().trim());
                } else {
                    activity.code.setError(activity.getString(R.string.enter_code));
                    activity.code.requestFocus();
                }
            } else {
                Toast.makeText(activity, R.string.check_int, Toast.LENGTH_SHORT).show();
            }
            // Consumes the key even when no request was sent.
            return true;
        }
        return false;
    }
}
