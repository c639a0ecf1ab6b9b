/*
 * Process-wide singleton that feeds device headings to one CompassListener at a time. start picks
 * a sensor and registers the single sensorListener instance, which converts each event into an
 * azimuth and forwards it, along with accuracy changes, to the current listener. stop clears the
 * listener and unregisters. The two float arrays are scratch buffers reused for every
 * rotation-vector event instead of being allocated per event.
 */
package com.fentevel.app.cache;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The device heading from the rotation-vector sensor (the orientation sensor where that is
 * missing), reported in degrees clockwise from north, 0 to 360. One listener at a time; start
 * replaces the previous one.
 */
public class CompassManager {

    private static final CompassManager INSTANCE = new CompassManager();

    private SensorManager sensorManager;
    private CompassListener listener;
    private final float[] rotationMatrix = new float[9];
    private final float[] orientation = new float[3];

    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Reads the field once into a local, so a stop() that nulls it between the check and
            // the call cannot cause a null call.
            CompassListener l = listener;
            if (l == null) {
                return;
            }
            float azimuth;
            if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
                SensorManager.getOrientation(rotationMatrix, orientation);
                // getOrientation gives azimuth in radians from -π to π; for example -π/2 becomes
                // -90 degrees here.
                azimuth = (float) Math.toDegrees(orientation[0]);
            } else {
                // The orientation sensor already reports azimuth in degrees in values[0].
                azimuth = event.values[0];
            }
            // Adding 360 before the modulo brings negative angles into range: -90 gives 270 % 360
            // = 270, while 90 gives 450 % 360 = 90.
            l.onAzimuthChanged((azimuth + 360f) % 360f);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            CompassListener l = listener;
            if (l != null) {
                l.onAccuracyChanged(accuracy);
            }
        }
    };

    private CompassManager() {}

    public static CompassManager getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing on a device without either sensor.
     */
    @SuppressWarnings("deprecation")
    public void start(Context context, CompassListener listener) {
        // Unregisters any earlier registration first, so the listener replaced here stops getting
        // events and sensorListener is never registered twice.
        stop();
        // Uses the application context, so the singleton holds no Activity.
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        if (sensor == null) {
            return;
        }
        // Set only once a sensor is found; on either early return it stays null from stop(), so no
        // callback fires.
        this.listener = listener;
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        listener = null;
        // sensorManager is null before the first start, so stop() can be called at any time.
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    public interface CompassListener {
        void onAzimuthChanged(float azimuth);

        void onAccuracyChanged(int accuracy);
    }
}
