// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps is not on the
// classpath: the map renderer cannot run here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
