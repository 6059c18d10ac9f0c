/*
 * Builds a geo: URI from the screen's coordinate strings and starts an ACTION_VIEW Intent, with a
 * toast when no app can handle it.
 */
package ar.welnorix.plax;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

/**
 * Opens the Map screen's coordinates in whatever map app handles geo: URIs.
 */
class OpenMapClickListener implements View.OnClickListener {
    final Map map;

    OpenMapClickListener(Map map) {
        this.map = map;
    }

    @Override
    public void onClick(View v) {
        // For 12.5 and -3.2 the URI becomes geo:12.5,-3.2?q=12.5,-3.2, where the q part marks the
        // point itself.
        String point = map.latitude + "," + map.longitude;
        try {
            map.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(map, R.string.cannot_open, Toast.LENGTH_SHORT).show();
        }
    }
}
