/*
 * Stores the ready map on the activity, enables zoom controls and the my-location layer, then asks
 * for the device location. Only a successful, non-null result is saved as myLocation, which
 * getDirection needs, and starts real-time tracking; otherwise a toast is shown.
 */
package com.jalrinix.schoolapp.student_module

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.jalrinix.schoolapp.utils.location.getCurrentLocation
import com.jalrinix.schoolapp.utils.showShortToast

class ActivityGpsMapReadyCallback(private val activity: ActivityGpsMap) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        try {
            activity.gMap = map
            activity.gMap?.uiSettings?.isZoomControlsEnabled = true
            // Without location permission this call throws, and the catch below turns that failure
            // into a toast.
            activity.gMap?.isMyLocationEnabled = true
            getCurrentLocation(activity){ locationResponse->
                if(locationResponse.isSuccess && locationResponse.location!=null){
                    activity.myLocation = locationResponse.location
                    activity.getLocationRealtime()
                }
                else activity.showShortToast("Unable to get current location! Please try again later")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            activity.showShortToast( "Unknown error occurred")
        }
    }


}
