/*
 * Runs a scripted session as a JUnit test and prints each call, its answer and what the game
 * object hears. It adds the two sensors, starts the plug-in activity and feeds it an upright,
 * north-facing reading. It then walks through orientation, showing and hiding the banner, Facebook
 * sign-in, a post, a photo upload and sign-out. Dialogs are clicked as a user would click them.
 * Nothing is asserted; the printed transcript is the result.
 */
package org.BrivoTia.QCAR_AdsPlugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * The start: plays a Unity game's part. Android starts the plug-in's launcher activity, then the
 * game's scripts call it as a C# script would, and this prints what comes back and what the game
 * object hears. Run it with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /**
     * Counts the Unity messages already printed, so that step prints only the newer ones.
     */
    private int heard;

    private void step(String call, Object answer) {
        // Idles first so that work posted by the call has run before its answer and messages are
        // printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(call + " -> " + answer);
        // With 2 messages printed before and 5 logged now, this prints messages 3 to 5, then
        // records 5.
        for (String message : Unity.heard().subList(heard, Unity.heard().size())) {
            System.out.println("    game object hears " + message);
        }
        heard = Unity.heard().size();
    }

    private static String banner(Activity activity) {
        // isShown, unlike getVisibility alone, is false also when an ancestor is hidden or the
        // view is detached.
        return Unity.banner(activity).isShown() ? "banner shown" : "banner hidden";
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);
        // The sensors were added first, so the activity finds them when it registers on resume.
        QCAR_AdsPluginActivity plugin = Robolectric.setupActivity(QCAR_AdsPluginActivity.class);

        // The device is held upright, its camera facing north.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 9.81f, 0}).build(), accelerometer);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[] {0, -40, -20}).build(), magnetometer);
        step("getOrientation()", Arrays.toString(plugin.getOrientation()));
        step("getscrOrientation()", plugin.getscrOrientation());

        plugin.InitAd("a14e5fb4c2");
        step("InitAd(\"a14e5fb4c2\")", banner(plugin));
        plugin.HideAd();
        step("HideAd()", banner(plugin));
        plugin.ShowAd();
        step("ShowAd()", banner(plugin));

        plugin.initFacebookSection("1234567890", "FacebookManager");
        step("initFacebookSection(\"1234567890\", \"FacebookManager\")", "session valid " + plugin.isFacebookSessionValid());
        plugin.FacebookLogin();
        // Runs the main looper so the sign-in dialog exists before Log in is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        Unity.click(AlertDialog.BUTTON_POSITIVE);
        step("FacebookLogin(), then Log in", "session valid " + plugin.isFacebookSessionValid());

        // The returned value is kept before Share is clicked; it says whether the post dialog was
        // offered.
        boolean posted = plugin.FacebookPostUpdate("My score", "A new record", "http://localhost/icon.png", "QCAR game");
        shadowOf(Looper.getMainLooper()).idle();
        Unity.click(AlertDialog.BUTTON_POSITIVE);
        step("FacebookPostUpdate(...), then Share", posted);

        plugin.FacebookUploadPhoto(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, "My photo");
        // The upload answers from another thread, so this waits for any message beyond those
        // already printed.
        Unity.idleUntil(() -> Unity.heard().size() > heard);
        step("FacebookUploadPhoto(4 bytes, \"My photo\")", "sent");

        plugin.FacebookLogout();
        // Sign-out ends the session on another thread, so this waits until the shared session is
        // no longer valid.
        Unity.idleUntil(() -> !QCAR_AdsPluginActivity.mFacebook.isSessionValid());
        step("FacebookLogout()", "session valid " + plugin.isFacebookSessionValid());
    }
}
