/*
 * Tests the satellite screen with FedGeocoder answering name searches. Each test opens the screen
 * at a planted fix, fetches its map, and types into the search field. The checks cover the
 * starting camera, marker and red rings; each search adding a marker and rings and moving the
 * camera through a lookup made off the main thread; empty or unknown searches; and voice input
 * with and without a recognizer.
 */
package com.garrerix.liveearthmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.widget.EditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FedGeocoder.class)
public class SatelliteMapActivityTest {

    private SatelliteMapActivity satellite;
    private GoogleMap map;
    private EditText field;

    @Before
    public void openAtNewYork() {
        // PLACES is static, so it is cleared and refilled before each test.
        FedGeocoder.PLACES.clear();
        FedGeocoder.PLACES.put("Eiffel Tower", FedGeocoder.address(48.8584, 2.2945, "Paris"));
        FedGeocoder.PLACES.put("Big Ben", FedGeocoder.address(51.5007, -0.1246, "London"));
        Device.locatedAt(40.7, -74.0);
        satellite = Robolectric.buildActivity(SatelliteMapActivity.class).setup().get();
        map = Device.mapOf(satellite, R.id.my_map_satellite);
        field = satellite.findViewById(R.id.im1_my_et_location_satellite);
    }

    /**
     * The helper types the name and taps the search button, the same path a user takes.
     */
    private void search(String name) {
        field.setText(name);
        satellite.findViewById(R.id.im1_my_btn_search_satellite).performClick();
    }

    /**
     * Six circles form one ring set: radii from 10 down to 1, filled red with alpha rising as the
     * radius shrinks. Only the centre's latitude is compared.
     */
    private static void assertRedRingsAt(double latitude, java.util.List<Circle> rings) {
        double[] radii = {10, 8, 6, 4, 2, 1};
        int[] alphas = {0x1A, 0x40, 0x66, 0x8C, 0xA6, 0xCC};
        for (int i = 0; i < 6; i++) {
            assertEquals(latitude, rings.get(i).getCenter().latitude, 1e-9);
            assertEquals(radii[i], rings.get(i).getRadius(), 0);
            assertEquals(Color.argb(alphas[i], 0xFB, 0x23, 0x23), rings.get(i).getFillColor());
        }
    }

    @Test
    public void opensHybridAtTheCurrentPositionWithMarkerAndRings() {
        CameraPosition camera = map.getCameraPosition();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        assertEquals(40.7, camera.target.latitude, 1e-9);
        assertEquals(-74.0, camera.target.longitude, 1e-9);
        // Zoom is 18 and tilt is 25.
        assertEquals(18f, camera.zoom, 0);
        assertEquals(25f, camera.tilt, 0);
        assertEquals("Current Position", map.markers.get(0).getTitle());
        // Exactly one set of six rings surrounds the current position.
        assertEquals(6, map.circles.size());
        assertRedRingsAt(40.7, map.circles);
    }

    @Test
    public void eachSearchAddsARedMarkerAndRingsAndMovesTheCamera() {
        search("Eiffel Tower");
        // The lookup runs on another thread, so the test waits until the second marker exists
        // before searching again.
        Device.idleUntil(() -> map.markers.size() == 2);
        search("Big Ben");
        Device.idleUntil(() -> map.markers.size() == 3);
        // FedGeocoder recorded the thread of the last lookup, and it is not the main thread.
        assertNotEquals(Looper.getMainLooper().getThread(), FedGeocoder.askedOn);
        assertEquals(51.5007, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(18f, map.getCameraPosition().zoom, 0);
        assertEquals(3, map.markers.size());
        assertEquals(48.8584, map.markers.get(1).getPosition().latitude, 1e-9);
        assertEquals(BitmapDescriptorFactory.HUE_RED, map.markers.get(2).icon.hue, 0);
        // The circle count is 6 for the current position plus 6 for each of the two searches, in
        // the order added, so the second search's rings are circles 12 to 17.
        assertEquals(18, map.circles.size());
        assertRedRingsAt(48.8584, map.circles.subList(6, 12));
        assertRedRingsAt(51.5007, map.circles.subList(12, 18));
    }

    @Test
    public void anEmptyFieldOrAnUnknownPlaceLeavesTheMapAsItWas() {
        search("");
        // An empty field only sets an error on the field.
        assertEquals("Enter Location Name", field.getError().toString());
        search("Atlantis");
        // The unknown name reaches the geocoder on the worker thread, and the resulting toast is
        // posted back later, hence the wait.
        Device.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Location is not valid, please provide valid location address.", ShadowToast.getTextOfLatestToast());
        // The map is unchanged: one marker, and the camera still at the planted fix.
        assertEquals(1, map.markers.size());
        assertEquals(40.7, map.getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void theFirstSpokenResultIsSearchedAndACancelledOneIsNot() {
        Intent listen = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = "speech.recognizer";
        recognizer.activityInfo.name = "speech.recognizer.Listen";
        // Registering a resolver for the recognizer intent lets the voice button find a speech
        // activity.
        shadowOf(satellite.getPackageManager()).addResolveInfoForIntent(listen, recognizer);

        satellite.findViewById(R.id.im1_my_ib_voice_satellite).performClick();
        Intent asked = shadowOf(satellite).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        // A cancelled result with no data leaves the field empty and starts no search.
        shadowOf(satellite).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertEquals("", field.getText().toString());

        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("Eiffel Tower", "Eiffel Power")));
        // Only the first of the returned phrases is used, and it is searched without another tap.
        shadowOf(satellite).receiveResult(asked, Activity.RESULT_OK, heard);
        assertEquals("Eiffel Tower", field.getText().toString());
        Device.idleUntil(() -> map.markers.size() == 2);
        assertEquals(48.8584, map.getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void withoutARecognizerTheVoiceButtonSaysSo() {
        // With activity checking on, starting an intent that nothing resolves fails, so the button
        // shows its toast instead.
        shadowOf(satellite.getApplication()).checkActivities(true);
        satellite.findViewById(R.id.im1_my_ib_voice_satellite).performClick();
        assertEquals(satellite.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(satellite).getNextStartedActivityForResult());
    }
}
