/*
 * Robolectric tests that tap the wonder list and the per-wonder street view screen and check what
 * is started or shown. HomeMainActivity.adsCounter is static and outlives each test, so every list
 * test sets it before tapping; at 3 a tap goes through an interstitial first. The street view
 * tests open the screen with a Key extra and call Device.idle() where map, panorama or ad
 * callbacks are posted to the main looper.
 */
package com.garrerix.liveearthmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WondersTest {

    private static final String MAPS = "com.google.android.apps.maps";

    private HomeWounderWorldAct openList() {
        return Robolectric.buildActivity(HomeWounderWorldAct.class).setup().get();
    }

    private WounderWorld_StreetView openWonder(int key) {
        Intent intent = new Intent().putExtra("Key", key);
        return Robolectric.buildActivity(WounderWorld_StreetView.class, intent).setup().get();
    }

    @Test
    public void eachTileOpensStreetViewWithItsKeyAndOnlyTheFirstClosesTheList() {
        HomeWounderWorldAct list = openList();
        // Tiles go from 7 down to 1 because only tile 1 finishes the list; if it were tapped
        // first, the assertFalse of the next round would fail.
        for (int tile = 7; tile >= 1; tile--) {
            assertFalse(list.isFinishing());
            // Held at 0 so that no tap in the loop reaches the interstitial.
            HomeMainActivity.adsCounter = 0;
            list.findViewById(list.getResources().getIdentifier("im1_wounder_" + tile, "id",
                    list.getPackageName())).performClick();
            Intent started = shadowOf(list).getNextStartedActivity();
            assertEquals(WounderWorld_StreetView.class.getName(), started.getComponent().getClassName());
            // Tile N opens wonder N - 1, so the seven tiles carry Keys 6 down to 0.
            assertEquals(tile - 1, started.getIntExtra("Key", -1));
        }
        assertTrue(list.isFinishing());
    }

    @Test
    public void atThreeTapsTheInterstitialComesFirstAndTheCounterRestartsAtOne() {
        HomeWounderWorldAct list = openList();
        HomeMainActivity.adsCounter = 3;
        list.findViewById(R.id.im1_wounder_3).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(1, HomeMainActivity.adsCounter);
        // The stub interstitial posts its dismissal to the main looper; only after that runs is
        // tile 3 started, with Key 2.
        Device.idle();
        assertEquals(2, shadowOf(list).getNextStartedActivity().getIntExtra("Key", -1));
    }

    @Test
    public void atThreeTapsWithNoInterstitialLoadedYetTheTileOpensAtOnce() {
        // Stops after resume rather than going through setup(); as the test's name says, no
        // interstitial has loaded, so the tap at 3 starts tile 5 (Key 4) at once.
        HomeWounderWorldAct list = Robolectric.buildActivity(HomeWounderWorldAct.class).create().start().resume().get();
        HomeMainActivity.adsCounter = 3;
        list.findViewById(R.id.im1_wounder_5).performClick();
        assertEquals(4, shadowOf(list).getNextStartedActivity().getIntExtra("Key", -1));
    }

    @Test
    public void mapAndPanoramaShowTheWonderAndATapTurnsThePanorama() {
        WounderWorld_StreetView petra = openWonder(3);
        GoogleMap map = Device.mapOf(petra, R.id.im1_map_simple_wonder);
        assertEquals(30.3285362, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(35.4447844, map.getCameraPosition().target.longitude, 1e-9);
        assertEquals(16f, map.getCameraPosition().zoom, 0f);
        assertEquals(1, map.markers.size());
        assertEquals(30.3285362, map.markers.get(0).getPosition().latitude, 1e-9);
        assertTrue(map.getUiSettings().isZoomControlsEnabled());

        Fragment fragment = petra.getFragmentManager().findFragmentById(R.id.im1_streetViewMap_panorama);
        // A one-element array lets the anonymous callback pass the panorama out, since captured
        // locals must be final.
        final StreetViewPanorama[] panorama = new StreetViewPanorama[1];
        ((StreetViewPanoramaFragment) fragment).getStreetViewPanoramaAsync(new OnStreetViewPanoramaReadyCallback() {
            @Override
            public void onStreetViewPanoramaReady(StreetViewPanorama ready) {
                panorama[0] = ready;
            }
        });
        // getStreetViewPanoramaAsync only posts the callback, so panorama[0] stays null until the
        // queue runs.
        Device.idle();
        assertEquals(35.4447844, panorama[0].getLocation().position.longitude, 1e-9);

        // A tap three quarters across the pane, halfway down: a quarter of the 90 degree view right.
        View pane = fragment.getView();
        long now = SystemClock.uptimeMillis();
        float x = pane.getWidth() * 0.75f;
        float y = pane.getHeight() * 0.5f;
        // Only ACTION_UP makes the pane call tap: bearing 0 + (0.75 - 0.5) × 90 = 22.5 and tilt 0
        // - (0.5 - 0.5) × 90 = 0. The 0.5 degree tolerance covers tap truncating x to a whole
        // pixel.
        pane.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        pane.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        StreetViewPanoramaCamera camera = panorama[0].getPanoramaCamera();
        assertEquals(22.5f, camera.bearing, 0.5f);
        assertEquals(0f, camera.tilt, 0.5f);
        assertEquals(0f, camera.zoom, 0f);

        // Straight behind the camera no point of the pane shows: the tap is ignored.
        petra.turnPanoramaTo(new StreetViewPanoramaOrientation(0, 202.5f));
        // 202.5 lies 180 degrees from the 22.5 bearing, so orientationToPoint folds the turn to
        // -180. That puts x at (0.5 - 180 / 90) × width, left of the pane, so it gives null.
        assertEquals(camera, panorama[0].getPanoramaCamera());
    }

    @Test
    public void theImageOpensFullScreenStreetViewInMapsOrSaysItCannot() {
        WounderWorld_StreetView taj = openWonder(0);
        taj.findViewById(R.id.im1_img_wounderView).performClick();
        assertEquals("Sorry, full screen street view not available", ShadowToast.getTextOfLatestToast().trim());
        assertNull(shadowOf(taj).getNextStartedActivity());

        // This is wonder 0's Street View URI aimed at the Maps package. Once a ResolveInfo is
        // registered for it, the tapped image must start an intent that filterEquals it, matching
        // action, data, type, class, package and categories.
        Intent streetView = new Intent(Intent.ACTION_VIEW, Uri.parse("google.streetview:cbll=27.174618,78.0416569"))
                .setPackage(MAPS);
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = MAPS;
        maps.activityInfo.name = MAPS + ".StreetView";
        shadowOf(taj.getPackageManager()).addResolveInfoForIntent(streetView, maps);
        taj.findViewById(R.id.im1_img_wounderView).performClick();
        assertTrue(streetView.filterEquals(shadowOf(taj).getNextStartedActivity()));
    }
}
