package ar.welnorix.plax.holders;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

/** Keeps a media row's holder registered as the proximity listener only while the row is attached to the window. */
class ProximityAttachListener implements View.OnAttachStateChangeListener {
    final SensorManager sensorManager;
    final Sensor proximitySensor;
    final SensorEventListener holder;

    ProximityAttachListener(SensorManager sensorManager, Sensor proximitySensor, SensorEventListener holder) {
        this.sensorManager = sensorManager;
        this.proximitySensor = proximitySensor;
        this.holder = holder;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        sensorManager.registerListener(holder, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        sensorManager.unregisterListener(holder);
    }
}
