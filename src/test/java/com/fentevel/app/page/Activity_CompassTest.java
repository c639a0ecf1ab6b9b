/*
 * Checks that the compass dial shows the azimuth from the orientation sensor and stops following
 * it once the screen is destroyed. The sensor is added to the shadow sensor manager before the
 * program starts, so the compass screen has a sensor to register with. Events are then pushed
 * straight to the registered listeners.
 */
package com.fentevel.app.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.custom_view.view.CustomComapssView;
import com.fentevel.app.measure.MapTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** The compass screen follows the orientation sensor. */
@RunWith(RobolectricTestRunner.class)
public class Activity_CompassTest {

    @Test
    public void theDialTurnsWithTheSensorAzimuthUntilTheScreenCloses() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // An orientation sensor has to be added before the compass screen starts, so that it has
        // one to listen to.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        Activity_Main main = MapTools.start();
        MapTools.tool(MapTools.home(main), R.id.rl_compass);
        android.content.Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Compass.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the listener is in place before the first
        // event.
        ActivityController<Activity_Compass> controller = Robolectric.buildActivity(Activity_Compass.class, intent).setup();
        CustomComapssView dial = controller.get().findViewById(R.id.ccv);

        // Azimuth 237.5°, pitch and roll 0.
        SensorEvent event = SensorEventBuilder.newBuilder(orientation, new float[]{237.5f, 0f, 0f}).build();
        shadowOf(sensors).sendSensorEventToListeners(event);
        // The first value of an orientation event is the azimuth, and the dial takes it unchanged.
        assertEquals(237.5f, dial.getVal(), 0.001f);

        controller.pause().stop().destroy();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{12f, 0f, 0f}).build());
        // After pause, stop and destroy, the dial keeps 237.5 rather than 12, so the later event
        // no longer reaches it.
        assertEquals(237.5f, dial.getVal(), 0.001f);
    }
}
