package org.BrivoTia.QCAR_AdsPlugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Sensor listeners follow the activity's life, and orientation comes from their readings. */
@RunWith(RobolectricTestRunner.class)
public class SensorOrientationTest {
    /**
     * Standard gravity, 9.80665 m/s², the size of an accelerometer reading at rest.
     */
    private static final float G = SensorManager.GRAVITY_EARTH;

    private ShadowSensorManager sensors;
    private Sensor accelerometer;
    private Sensor magnetometer;

    @Before
    public void addSensors() {
        Context context = RuntimeEnvironment.getApplication();
        // Listeners are counted on this shadow, so the activities must register with this same
        // sensor service.
        sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // Both sensors are added before any activity starts, so that resume finds them to
        // register.
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);
    }

    /**
     * Sends one gravity vector and then one field vector, in that order, to every registered
     * listener.
     */
    private void read(float[] gravity, float[] field) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, gravity).build(), accelerometer);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, field).build(), magnetometer);
    }

    @Test
    public void listenersFollowResumeAndPause() {
        ActivityController<QCAR_AdsPluginActivity> controller =
                Robolectric.buildActivity(QCAR_AdsPluginActivity.class).setup();
        // After setup the activity is resumed and holds two sensor listeners.
        assertEquals(2, sensors.getListeners().size());
        controller.pause();
        // Pausing must unregister every listener, leaving none.
        assertEquals(0, sensors.getListeners().size());
    }

    @Test
    public void orientationFromReadings() {
        QCAR_AdsPluginActivity activity = Robolectric.setupActivity(QCAR_AdsPluginActivity.class);
        // Facing north, the field pointing north and down; upright, the camera faces north.
        read(new float[] {0, G, 0}, new float[] {0, -40, -20});
        float[] upright = activity.getOrientation();
        assertEquals(0, upright[0], 0.01);
        assertEquals(0, upright[1], 0.01);
        // Lying flat: gravity is along +z, and the field points north along +y and down along -z.
        read(new float[] {0, 0, G}, new float[] {0, 20, -40});
        // Pitch is about π/2 in size here; its sign is left open.
        assertEquals(Math.PI / 2, Math.abs(activity.getOrientation()[1]), 0.01);
        // A row-major 4x4 rotation matrix equal to the identity: the device axes line up with
        // east, north and up.
        assertArrayEquals(new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1}, activity.getRotationMatrix(), 0.01f);
    }

    @Test
    public void nativeActivityListensAndComputesOrientation() {
        ActivityController<QCAR_AdsPluginNativeActivity> controller =
                Robolectric.buildActivity(QCAR_AdsPluginNativeActivity.class).setup();
        // The native activity must also register its two listeners on resume.
        assertEquals(2, sensors.getListeners().size());
        read(new float[] {0, G, 0}, new float[] {0, -40, -20});
        assertEquals(0, controller.get().getOrientation()[1], 0.01);
        read(new float[] {0, 0, G}, new float[] {0, 20, -40});
        assertEquals(Math.PI / 2, Math.abs(controller.get().getOrientation()[1]), 0.01);
        // R[0] is 1, the first entry of the same identity matrix.
        assertEquals(1, controller.get().getRotationMatrix()[0], 0.01);
        controller.pause();
        assertEquals(0, sensors.getListeners().size());
    }

    @Test
    public void nativeActivityBeforeBothReadingsAndWithRecycledEvents() {
        QCAR_AdsPluginNativeActivity activity = Robolectric.setupActivity(QCAR_AdsPluginNativeActivity.class);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, G}).build(), accelerometer);
        // No magnetometer reading yet: no rotation is known.
        assertArrayEquals(new float[16], activity.getRotationMatrix(), 0);
        // Even with no rotation known, orientation still has three angles.
        assertEquals(3, activity.getOrientation().length);

        // The framework writes each new sample into the event it delivered before.
        SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, G}).build();
        sensors.sendSensorEventToListeners(event, accelerometer);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[] {0, 20, -40}).build(), magnetometer);
        // Rewrites the delivered event's values to an upright reading. The matrix stays the flat
        // identity, which shows the activity copied the values when the event arrived rather than
        // keeping the array.
        System.arraycopy(new float[] {0, G, 0}, 0, event.values, 0, 3);
        assertArrayEquals(new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1}, activity.getRotationMatrix(), 0.01f);
    }
}
