/*
 * Drives the compass screen through Robolectric's sensor shadows and checks what it shows. The
 * first test feeds orientation headings and reads back the degree text, the direction name and the
 * dial's final rotation, then checks that pausing the screen unregisters it. The other tests cover
 * a device with no orientation sensor, which gets an error dialog that leads home, and the map,
 * which starts at the last known fix with a banner ad beneath it.
 */
package com.garrerix.liveearthmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {

    /**
     * This is the shadow of the same SensorManager the activity registers with, so sensors added
     * here are the ones the activity finds.
     */
    private static ShadowSensorManager sensors() {
        return shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
    }

    /**
     * The helper reads a TextView's current text as a plain string.
     */
    private static String text(Compass_Activity compass, int id) {
        return ((TextView) compass.findViewById(id)).getText().toString();
    }

    /** The angle at which the dial's last turn leaves it. */
    private static float dialAngle(Compass_Activity compass) {
        Animation turn = compass.findViewById(R.id.imgViewCompass).getAnimation();
        // The size arguments only let the animation compute its pivot. The rotation angle itself
        // does not depend on them.
        turn.initialize(100, 100, 100, 100);
        turn.setStartTime(0);
        Transformation end = new Transformation();
        // Starting at 0 and sampling at 10 000 ms puts the sample past the end of the turn, so the
        // result is the angle the dial is left at.
        turn.getTransformation(10_000, end);
        float[] values = new float[9];
        end.getMatrix().getValues(values);
        // For a rotation by θ the matrix has cos θ in MSCALE_X and sin θ in MSKEW_Y, so atan2
        // recovers θ within (-180, 180]. For example, a turn to -90 gives sin -1 and cos 0, which
        // yields -90.
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }

    @Test
    public void headingEventsSetDegreesDirectionAndTurnTheDial() {
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        sensors().addSensor(orientation);
        ActivityController<Compass_Activity> controller = Robolectric.buildActivity(Compass_Activity.class).setup();
        Compass_Activity compass = controller.get();
        assertTrue(sensors().hasListener(compass, orientation));

        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{90.2f, 0, 0}).build());
        // A heading of 90.2 is shown as "90.0°", so the fraction is dropped before the value is
        // printed as a float.
        assertEquals("90.0\u00B0", text(compass, R.id.txtDegree));
        assertEquals("E", text(compass, R.id.txtDirectionName));
        // The dial turns opposite to the heading: a heading of 90 leaves it at -90.
        assertEquals(-90f, dialAngle(compass), 0.01f);

        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{312f, 0, 0}).build());
        assertEquals("312.0\u00B0", text(compass, R.id.txtDegree));
        assertEquals("W", text(compass, R.id.txtDirectionName));
        // A heading of 312 turns the dial to -312. atan2 reports that angle as 48, because -312 +
        // 360 = 48.
        assertEquals(48f, dialAngle(compass), 0.01f);

        // These headings check the sector edges: 180 is S, 225 is SW, and both 315 and 359 are NW,
        // so 359 is not yet N.
        float[] headings = {180f, 225f, 315f, 359f};
        String[] names = {"S", "SW", "NW", "NW"};
        for (int i = 0; i < headings.length; i++) {
            sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{headings[i], 0, 0}).build());
            assertEquals(names[i], text(compass, R.id.txtDirectionName));
        }

        // Pausing alone is enough for the activity to drop its sensor listener.
        controller.pause();
        assertFalse(sensors().hasListener(compass));
    }

    @Test
    public void withoutAnOrientationSensorOkGoesHome() {
        // No orientation sensor is added in this test, so the activity finds none and shows the
        // error dialog.
        Compass_Activity compass = Robolectric.buildActivity(Compass_Activity.class).setup().get();
        assertEquals("Error!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper runs here so that whatever the OK click posted takes place before the started
        // screen and the finishing state are checked.
        Device.idle();
        assertEquals(HomeMainActivity.class.getName(),
                shadowOf(compass).getNextStartedActivity().getComponent().getClassName());
        assertTrue(compass.isFinishing());
    }

    @Test
    public void mapShowsTheCurrentPositionWithTheBannerBelow() {
        // The fix is set before the screen is built, because the screen reads the last known
        // position while it is being created.
        Device.locatedAt(35.68, 139.69);
        Compass_Activity compass = Robolectric.buildActivity(Compass_Activity.class).setup().get();
        GoogleMap map = Device.mapOf(compass, R.id.map_compass);
        CameraPosition camera = map.getCameraPosition();
        assertEquals(35.68, camera.target.latitude, 1e-9);
        assertEquals(139.69, camera.target.longitude, 1e-9);
        // Zoom, bearing and tilt are all expected to be 14.
        assertEquals(14f, camera.zoom, 0);
        assertEquals(14f, camera.bearing, 0);
        assertEquals(14f, camera.tilt, 0);
        assertEquals("Current Position", map.markers.get(0).getTitle());
        LinearLayout banner = compass.findViewById(R.id.banner_fb_compass);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }
}
