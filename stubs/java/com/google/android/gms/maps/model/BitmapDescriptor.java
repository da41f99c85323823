// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps is not on the
// classpath): names the image of a marker.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
