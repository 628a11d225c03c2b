// Stand-in for the Google Maps SDK (see README): a direction in a panorama, in degrees.
package com.google.android.gms.maps.model;

public final class StreetViewPanoramaOrientation {
    public final float tilt;
    public final float bearing;

    /**
     * Unlike the SDK, tilt is never range-checked.
     */
    public StreetViewPanoramaOrientation(float tilt, float bearing) {
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
