/*
 * Adapts LocationCallback to a lambda: each LocationResult is passed to the listener after the
 * base class handles it.
 */
package com.jalrinix.schoolapp.utils.location

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LocationReceiver(private val listener: (LocationResult) -> Unit) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        super.onLocationResult(result)
        listener(result)
    }

}
