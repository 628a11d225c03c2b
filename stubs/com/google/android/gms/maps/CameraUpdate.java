// Stand-in for the Google Maps SDK (see README): a move of the map's camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    private final CameraPosition position;
    /** True when only target and zoom change, so the camera keeps its tilt and bearing. */
    private final boolean keepsOrientation;

    CameraUpdate(CameraPosition position, boolean keepsOrientation) {
        this.position = position;
        this.keepsOrientation = keepsOrientation;
    }

    CameraPosition applyTo(CameraPosition current) {
        return keepsOrientation
                ? new CameraPosition(position.target, position.zoom, current.tilt, current.bearing)
                : position;
    }
}
