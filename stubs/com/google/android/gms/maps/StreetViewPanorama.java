// Stand-in for the Google Maps SDK (see README): keeps the panorama's place and camera. Points of
// its pane map to orientations through a field of view of 90 degrees at zoom 0, halved at each
// zoom level.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public class StreetViewPanorama {
    private static final float FIELD_OF_VIEW = 90f;

    /** The pane the panorama is shown in; set by its fragment. */
    View view;
    private StreetViewPanoramaLocation location;
    private StreetViewPanoramaCamera camera = new StreetViewPanoramaCamera(0, 0, 0);
    private OnStreetViewPanoramaChangeListener changeListener;
    private OnStreetViewPanoramaClickListener clickListener;

    public interface OnStreetViewPanoramaChangeListener {
        void onStreetViewPanoramaChange(StreetViewPanoramaLocation location);
    }

    public interface OnStreetViewPanoramaClickListener {
        void onStreetViewPanoramaClick(StreetViewPanoramaOrientation orientation);
    }

    StreetViewPanorama() {
    }

    /**
     * Any position gives a location at once, and the listener runs before this returns. The real
     * panorama loads asynchronously and reports a null location where there is no imagery.
     */
    public void setPosition(LatLng position) {
        location = new StreetViewPanoramaLocation(position);
        if (changeListener != null) {
            changeListener.onStreetViewPanoramaChange(location);
        }
    }

    public StreetViewPanoramaLocation getLocation() {
        return location;
    }

    public void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaChangeListener listener) {
        changeListener = listener;
    }

    public void setOnStreetViewPanoramaClickListener(OnStreetViewPanoramaClickListener listener) {
        clickListener = listener;
    }

    public StreetViewPanoramaCamera getPanoramaCamera() {
        return camera;
    }

    /** Nothing is drawn, so the camera is at its end at once. */
    public void animateTo(StreetViewPanoramaCamera camera, long duration) {
        this.camera = camera;
    }

    /** The point of the pane that shows this orientation, or null when none does. */
    public Point orientationToPoint(StreetViewPanoramaOrientation orientation) {
        if (location == null || view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        float fov = fieldOfView();
        float turn = ((orientation.bearing - camera.bearing) % 360 + 540) % 360 - 180;
        float x = (0.5f + turn / fov) * view.getWidth();
        float y = (0.5f - (orientation.tilt - camera.tilt) / fov) * view.getHeight();
        if (x < 0 || x > view.getWidth() || y < 0 || y > view.getHeight()) {
            return null;
        }
        return new Point(Math.round(x), Math.round(y));
    }

    void tap(Point point) {
        if (clickListener == null) {
            return;
        }
        float fov = fieldOfView();
        float bearing = camera.bearing + (point.x / (float) view.getWidth() - 0.5f) * fov;
        float tilt = camera.tilt - (point.y / (float) view.getHeight() - 0.5f) * fov;
        clickListener.onStreetViewPanoramaClick(
                new StreetViewPanoramaOrientation(tilt, (bearing % 360 + 360) % 360));
    }

    private float fieldOfView() {
        return FIELD_OF_VIEW / (float) Math.pow(2, camera.zoom);
    }
}
