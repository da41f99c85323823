// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (play-services-maps is not on the
// classpath). Without a rendered map there is no screen size to fit bounds to, so a bounds update
// centres the camera on the bounds and keeps the zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }

    /**
     * Padding is ignored; the real factory insets the fitted bounds by it.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds.getCenter(), null);
    }
}
