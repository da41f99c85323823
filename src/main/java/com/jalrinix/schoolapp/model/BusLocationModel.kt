/*
 * Holds one timestamped position for a driver.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

/**
 * Latitude and longitude arrive as Strings, so they need converting to numbers before use.
 */
data class BusLocationModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("driver_id")
    val driver_id: Int,
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("longitude")
    val longitude: String,
    @SerializedName("timestamp")
    val timestamp: String,
)
