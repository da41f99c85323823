/*
 * Describes one bus and its driver as decoded by Gson from snake_case JSON keys.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

/**
 * Ids, school code and added_by are parsed as Int, while session, create_date and last_loc_time
 * stay raw Strings that callers must parse themselves.
 */
data class BusDetail(
    @SerializedName("id")
    val id: Int,
    @SerializedName("school_code")
    val schoolCode: Int,
    @SerializedName("bus_number")
    val busNumber: String,
    @SerializedName("bus_name")
    val busName: String,
    @SerializedName("driver_name")
    val driverName: String,
    @SerializedName("driver_mobile")
    val driverMobile: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("school_id")
    val schoolId: Int,
    @SerializedName("added_by")
    val addedBy: Int,
    @SerializedName("session")
    val session: String,
    @SerializedName("create_date")
    val createDate: String,
    @SerializedName("last_loc_time")
    val lastLocationTime: String
)
