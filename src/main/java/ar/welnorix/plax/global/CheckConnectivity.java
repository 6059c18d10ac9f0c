/*
 * Copies each received broadcast's "noConnectivity" extra into AppGlobals.noConnectivity, using
 * false when the extra is missing.
 */
package ar.welnorix.plax.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CheckConnectivity extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Get extra data included in the Intent
        AppGlobals.noConnectivity = intent.getBooleanExtra("noConnectivity", false);

    }
}
