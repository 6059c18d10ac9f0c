// Stand-in for the unidentified GPS tracker helper: the device's last known location (LocationManager, as the host set it), or none.
package e.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

public class a_2 {
    private Location location;

    public a_2(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (location == null || l.getTime() > location.getTime())) location = l;
            } catch (SecurityException | IllegalArgumentException ignored) {
            }
        }
    }

    /** canGetLocation() */
    public boolean c() { return location != null; }

    /** getLatitude() */
    public double a() { return location == null ? 0 : location.getLatitude(); }

    /** getLongitude() */
    public double b() { return location == null ? 0 : location.getLongitude(); }

    /** showSettingsAlert(context): offers the system's location settings. */
    public static void a(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Location")
                .setMessage("Location is not available. Open the location settings?")
                .setPositiveButton("Settings", (d, w) -> context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
