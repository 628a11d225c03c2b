// Stand-in for the Google Maps SDK (see README): a marker that the map keeps.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private String title;
    /** The pin's icon; null for the plain default pin. */
    public final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
