/*
 * Fetches the device's current location once through the fused location provider and reports it to
 * a callback as a LocationResponse, but only after checking that every listed location permission
 * is granted. The provider client is created on first use and kept in file-level state, so later
 * calls reuse it. remove() reads the same state and stops location updates only when both the
 * client and a callback have been set.
 */
package com.jalrinix.schoolapp.utils.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng

@SuppressLint("MissingPermission")
fun AppCompatActivity.getCurrentLocation(onResponse: (LocationResponse) -> Unit) {
    try {
        // Both fine and coarse permission must be granted; if either is missing, the else branch
        // reports failure with an error message.
        if (applicationContext.isPermissionGranted(REQUIRED_LOCATION_PERMISSION) ==true) {
            applicationContext.getLocationClient().getCurrentLocation(
                LocationRequest.PRIORITY_HIGH_ACCURACY,
                null
            ).addOnCompleteListener { response ->
                // The result is null when no location is available
                val result = if (response.isSuccessful) response.result else null
                // This runs later, when the task completes; a failed task or a null result gives
                // isSuccess false, no location and an empty error.
                onResponse(
                    LocationResponse(
                        isSuccess = result != null,
                        location = result?.let { LatLng(it.latitude, it.longitude) },
                    )
                )

            }
        } else {
            onResponse(
                LocationResponse(
                    isSuccess = false,
                    location = null,
                    error = "Permission denied"
                )
            )
        }
    } catch (e: Exception) {
        // Exceptions raised while starting the request are only printed, so onResponse is not
        // called in that case.
        e.printStackTrace()
    }
}
@JvmName("getCurrentLocationOf") fun getCurrentLocation(activity: AppCompatActivity, onResponse: (LocationResponse) -> Unit) = activity.getCurrentLocation(onResponse)

// Required location permissions
val REQUIRED_LOCATION_PERMISSION = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION
)

// Function to remove location updates
fun remove() {
    // Each lateinit property is checked first because reading an uninitialized one throws.
    if (isClientUsable && isCallbackUsable) {
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
    }
}

// Function to create an instance of fusedLocationProviderClient
private fun Context.getLocationClient(): FusedLocationProviderClient {
    // The client is created once; later calls return the stored instance, whatever Context they
    // are made on.
    if (isClientUsable.not()) {
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
    }
    return fusedLocationProviderClient
}

// Function to check if location permissions are granted
fun Context.isPermissionGranted(permissions: Array<String>): Boolean {
    // Returns false at the first permission that is not granted; an empty array returns true.
    for (element in permissions) {
        val permissionState = ContextCompat.checkSelfPermission(this, element)
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}

// Variables for location updates and callback
private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
private lateinit var locationCallback: LocationCallback

// Function to check if callback is initialized
private val isCallbackUsable: Boolean get() = ::locationCallback.isInitialized

// Function to check if location client is initialized
private val isClientUsable: Boolean get() = ::fusedLocationProviderClient.isInitialized
