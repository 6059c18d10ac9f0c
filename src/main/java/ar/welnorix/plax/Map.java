package ar.welnorix.plax;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meetnewpeople.chatonline.R;

/**
 * A shared location (extras lat, lng, name). No map SDK is served here, so the screen shows the
 * sender and the coordinates, and its button hands them to a map app through a geo: Intent.
 */
public class Map extends AppCompatActivity {
    String latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        latitude = getIntent().getStringExtra("lat");
        longitude = getIntent().getStringExtra("lng");
        ((TextView) findViewById(R.id.nameMap)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.coordsMap)).setText(latitude + ", " + longitude);
        findViewById(R.id.openMap).setOnClickListener(new OpenMapClickListener(this));
    }
}
