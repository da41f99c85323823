// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps is not on the
// classpath): a marker the code put on the map stand-in.
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public float getRotation() {
        return options.rotation;
    }
}
