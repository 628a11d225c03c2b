// Stand-in for the Google Maps SDK (see README): the place a panorama shows.
package com.google.android.gms.maps.model;

public final class StreetViewPanoramaLocation {
    public final LatLng position;

    /**
     * Lacks the SDK's links and panoId.
     */
    public StreetViewPanoramaLocation(LatLng position) {
        this.position = position;
    }
}
