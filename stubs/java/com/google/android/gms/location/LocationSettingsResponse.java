// Stand-in for com.google.android.gms.location.LocationSettingsResponse (play-services-location is
// not on the classpath): the answer of a settings check that passed.
package com.google.android.gms.location;

public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
