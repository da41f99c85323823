// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps is not on the
// classpath): a camera move for the map stand-in.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition camera) {
        return new CameraPosition(target, zoom != null ? zoom : camera.zoom);
    }
}
