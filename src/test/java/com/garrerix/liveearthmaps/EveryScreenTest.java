/*
 * Checks behaviour that every map screen or every non-home screen shares, by building each with
 * the same intent. MAP_SCREENS and MAPS are parallel arrays: entry i of MAPS is the map fragment
 * id on screen i. The tests cover the map-type menu before and after the map is ready, and the
 * back button, which starts a named screen and finishes the current one.
 */
package com.garrerix.liveearthmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EveryScreenTest {

    /**
     * The order must match MAPS entry for entry.
     */
    private static final Class<?>[] MAP_SCREENS = {WounderWorld_StreetView.class, SatelliteMapActivity.class,
            SpeedMeterSensAct.class, Compass_Activity.class};
    private static final int[] MAPS = {R.id.im1_map_simple_wonder, R.id.my_map_satellite,
            R.id.map_my_current_location_speedometter, R.id.map_compass};

    private static ActivityController<? extends AppCompatActivity> build(Class<?> screen) {
        // Every screen gets an intent carrying the int extra "Key" with the value 2, whether or
        // not it reads that extra.
        return Robolectric.buildActivity(screen.asSubclass(AppCompatActivity.class), new Intent().putExtra("Key", 2));
    }

    private static AppCompatActivity open(Class<?> screen) {
        // setup() runs the full lifecycle up to visible. The tests call this when the screen
        // should be completely open.
        return build(screen).setup().get();
    }

    @Test
    public void aMapTypePickedBeforeTheMapIsReadyIsLeftToTheMap() {
        for (int i = 0; i < MAP_SCREENS.length; i++) {
            // The screen is built without setup's later steps, and the map is only fetched after
            // the menu click. That makes the click happen before the map has been delivered.
            AppCompatActivity screen = build(MAP_SCREENS[i]).create().start().resume().get();
            shadowOf(screen).clickMenuItem(R.id.map_Satellite);
            // mapOf delivers the map only now, and its type must not be satellite, so the click
            // made earlier did not stick.
            assertNotEquals(GoogleMap.MAP_TYPE_SATELLITE, Device.mapOf(screen, MAPS[i]).getMapType());
        }
    }

    @Test
    public void theMenuSetsTheTypeOfEachScreensMap() {
        int[] items = {R.id.map_normal, R.id.map_Satellite, R.id.map_hyberd};
        int[] types = {GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_HYBRID};
        for (int i = 0; i < MAP_SCREENS.length; i++) {
            AppCompatActivity screen = open(MAP_SCREENS[i]);
            GoogleMap map = Device.mapOf(screen, MAPS[i]);
            for (int j = 0; j < items.length; j++) {
                // clickMenuItem returns true only when the screen handled the item.
                assertTrue(shadowOf(screen).clickMenuItem(items[j]));
                assertEquals(types[j], map.getMapType());
            }
        }
    }

    @Test
    public void backOpensTheScreenThatEachNamesAndClosesIt() {
        // Each pair lists a screen and the screen that its back button starts.
        Class<?>[][] backTo = {
                {NearbyMeMainActivity.class, HomeMainActivity.class},
                {HomeWounderWorldAct.class, HomeMainActivity.class},
                {WounderWorld_StreetView.class, HomeWounderWorldAct.class},
                {SatelliteMapActivity.class, HomeMainActivity.class},
                {SpeedMeterSensAct.class, HomeMainActivity.class},
                {Compass_Activity.class, HomeMainActivity.class}};
        for (Class<?>[] pair : backTo) {
            AppCompatActivity screen = open(pair[0]);
            screen.onBackPressed();
            // getNextStartedActivity takes the intent off the queue, so each pair checks only its
            // own start.
            assertEquals(pair[1].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }
}
