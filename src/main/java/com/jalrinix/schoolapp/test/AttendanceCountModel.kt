/*
 * Receives attendance tallies from JSON, with Gson mapping each key to a property. Every count
 * arrives as a String, so callers must parse it before doing arithmetic.
 */
package com.jalrinix.schoolapp.test

import com.google.gson.annotations.SerializedName

data class AttendanceCountModel(
    @SerializedName("present") val present: String,
    @SerializedName("absent") val absent: String,
    @SerializedName("holiday") val holiday: String,
    @SerializedName("od") val od: String,
    @SerializedName("hf") val hf: String,
    @SerializedName("leave") val leave: String,
    @SerializedName("early") val early: String,
    @SerializedName("late") val late: String,
    @SerializedName("sunday") val sunday: String,
    @SerializedName("working") val working: String
)
