// Stand-in for the Google Maps SDK (see README): the direction and zoom a panorama shows.
package com.google.android.gms.maps.model;

public final class StreetViewPanoramaCamera {
    public final float zoom;
    public final float tilt;
    public final float bearing;

    /**
     * Values are stored as given, while the SDK rejects tilt beyond ±90 degrees and wraps bearing
     * into 0–360.
     */
    public StreetViewPanoramaCamera(float zoom, float tilt, float bearing) {
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    public static final class Builder {
        private float zoom;
        private float tilt;
        private float bearing;

        public Builder orientation(StreetViewPanoramaOrientation orientation) {
            tilt = orientation.tilt;
            bearing = orientation.bearing;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public StreetViewPanoramaCamera build() {
            return new StreetViewPanoramaCamera(zoom, tilt, bearing);
        }
    }
}
