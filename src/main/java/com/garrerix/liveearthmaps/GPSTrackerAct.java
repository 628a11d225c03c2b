/*
 * Keeps one latitude and longitude pair that location fixes overwrite, for screens to read when
 * they need a position. The constructor does the setup: it checks the permission, ties the
 * listener's removal to the screen's destruction, seeds the fields from each enabled provider's
 * last fix, and then registers for updates. All later changes go through onLocationChanged, so the
 * getters return whichever fix arrived most recently from either provider.
 */
package com.garrerix.liveearthmaps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * The device's position: the last known fix of each enabled provider that the location permission
 * allows, then every later fix until the screen that made it is destroyed. Created on the main
 * thread, whose looper delivers the updates.
 */
public class GPSTrackerAct implements LocationListener {

    /**
     * Both stay 0.0 until a fix arrives: with neither permission, with both providers disabled, or
     * before the first update.
     */
    private double latitude;
    private double longitude;

    public GPSTrackerAct(Context context) {
        // Either permission is enough. Only when both are missing does the constructor return
        // before touching the location manager.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The cast below needs the context to be a LifecycleOwner, such as an AppCompatActivity.
        // Any other context fails here, before any update is requested.
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Every caller is a screen: the updates stop when it is destroyed.
        ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                // Only destruction stops updates, so a paused screen still receives fixes.
                // removeUpdates(this) drops every provider's registration of this listener at
                // once.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    locationManager.removeUpdates(GPSTrackerAct.this);
                }
            }
        });
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            // A disabled provider is skipped completely: it gives no last fix and gets no
            // registration.
            if (!locationManager.isProviderEnabled(provider)) {
                continue;
            }
            // GPS comes last, so its fix wins over the network's.
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                onLocationChanged(last);
            }
            // A minimum time of 0 and a distance of 0 ask for every fix the provider produces. The
            // network fix is therefore replaced by any later GPS fix, and the reverse also holds.
            locationManager.requestLocationUpdates(provider, 0, 0, this);
        }
    }

    /**
     * The latitude and longitude are overwritten together, so a read sees a single fix unless it
     * falls between these two assignments.
     */
    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
