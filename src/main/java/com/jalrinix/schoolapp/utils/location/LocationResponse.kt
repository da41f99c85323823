/*
 * Holds a location lookup outcome; error stays empty unless it is set.
 */
package com.jalrinix.schoolapp.utils.location

import com.google.android.gms.maps.model.LatLng

data class LocationResponse(
    val isSuccess: Boolean,
    val location: LatLng?,
    val error: String = ""
)
