// Stand-in for com.google.android.gms.maps.model.CameraPosition (play-services-maps is not on the
// classpath): where the map stand-in's camera looks.
package com.google.android.gms.maps.model;

/**
 * Holds no bearing or tilt, unlike the real class.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }
}
