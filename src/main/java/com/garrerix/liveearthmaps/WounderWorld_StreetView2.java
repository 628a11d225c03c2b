package com.garrerix.liveearthmaps;

import android.util.Log;

import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

/**
 * Stateless singleton. The private constructor keeps INSTANCE the only object.
 */
public final class WounderWorld_StreetView2 implements StreetViewPanorama.OnStreetViewPanoramaChangeListener {
    public static final WounderWorld_StreetView2 INSTANCE = new WounderWorld_StreetView2();

    private WounderWorld_StreetView2() {
    }

    public final void onStreetViewPanoramaChange(StreetViewPanoramaLocation streetViewPanoramaLocation) {
        // Logs every panorama location change at error level, with no location details.
        Log.e(WounderWorld_StreetView.TAG, "Street View  Change Listener");
    }
}
