/*
 * Test helpers that set up the emulated phone and wait on it. locatedAt grants the permission and
 * plants the last GPS fix that the screens read when they are created. fix builds fixes for later
 * simulation. idle and idleUntil run the main looper, where both the app's posted work and the map
 * callbacks arrive. mapOf uses that looper to obtain a screen's GoogleMap.
 */
package com.garrerix.liveearthmaps;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/**
 * Feeds the device the way a user's phone would: the location permission granted and GPS fixes.
 */
final class Device {

    /**
     * The private constructor exists because the class only holds static helpers.
     */
    private Device() {
    }

    /**
     * The fix carries only a provider, a latitude and a longitude. Speed, time and accuracy keep
     * their defaults unless a caller sets them.
     */
    static Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        return fix;
    }

    /** Grants the location permission and makes this the last known GPS fix. */
    static void locatedAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Fine location alone passes the app's check, which accepts fine or coarse.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // This is what getLastKnownLocation returns for GPS, and it is the seed that screens read
        // during construction.
        locationManager().setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(latitude, longitude));
    }

    static void idle() {
        // The call runs everything already queued on the main looper, but it does not wait for
        // background threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until what a worker thread of the app hands back has come, or 5 s. */
    static void idleUntil(BooleanSupplier done) {
        // The deadline is 5 seconds from now. If the condition is still false at that point the
        // method simply returns, and the caller's next assertion fails.
        long giveUp = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        while (!done.getAsBoolean() && System.nanoTime() < giveUp) {
            // The 1 ms pause gives the worker thread time to post its result. The idle that
            // follows then runs that result on the main looper.
            LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(1));
            idle();
        }
    }

    /** The map that the activity's SupportMapFragment hands over. */
    static GoogleMap mapOf(FragmentActivity activity, int fragmentId) {
        // A one-element array holds the result because the anonymous callback can only write
        // through a reference that is effectively final.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(fragmentId))
                .getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        map[0] = googleMap;
                    }
                });
        // The map is handed over through the main looper. If the callback has not run by this
        // point, the result is null.
        idle();
        return map[0];
    }

    static org.robolectric.shadows.ShadowLocationManager locationManager() {
        // This is the shadow of the very LocationManager the app obtains, so fixes and provider
        // states set on it reach the screens.
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
    }
}
