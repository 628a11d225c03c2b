// Stand-in for the Google Maps SDK (see README): a marker's icon, here the default pin in a hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
