package ar.welnorix.plax.auth;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

/**
 * Click listener for the verify button.
 */
class VerifyClickListener implements View.OnClickListener {

    final VerifyDelete activity;

    VerifyClickListener(VerifyDelete activity) {
        this.activity = activity;
    }

    /**
     * Starts verification only when the device is online and the trimmed code is non-empty.
     * Whitespace-only input counts as empty and puts an error on the field.
     */
    @Override
    public void onClick(View v) {
        if (AppGlobals.isNetworkAvailable(activity)) {
            if (!TextUtils.isEmpty(activity.code.getText().toString().trim())) {
                // Disabled before the request so further taps cannot submit again; verifyCode
                // enables it again when there is nothing to verify yet.
                activity.nextButton.setEnabled(false);
                activity.verifyCode(activity.code.getText().toString().trim());
            } else {
                activity.code.setError(activity.getString(R.string.enter_code));
                activity.code.requestFocus();
            }
        } else {
            Toast.makeText(activity, R.string.check_int, Toast.LENGTH_SHORT).show();
        }
    }
}
