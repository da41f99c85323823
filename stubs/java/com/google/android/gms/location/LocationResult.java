// Stand-in for com.google.android.gms.location.LocationResult (play-services-location is not on
// the classpath): a batch of locations delivered to a LocationCallback.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public List<Location> getLocations() {
        return locations;
    }
}
