/*
 * Holds one set of attendance counts decoded by Gson, each value read from the JSON key named in
 * its @SerializedName.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

/**
 * Every count is a String, so totals or percentages need parsing to numbers first.
 */
data class AttendanceCountNewModel(
    @SerializedName("present") val present: String,
    @SerializedName("absent") val absent: String,
    @SerializedName("leave") val leave: String,
    @SerializedName("od") val od: String,
    @SerializedName("hf") val hf: String,
    @SerializedName("holidays") val holidays: String,
    @SerializedName("sundays") val sundays: String,
    @SerializedName("total") val total: String,
    @SerializedName("working") val working: String,
    @SerializedName("late") val late: String,
    @SerializedName("early") val early: String
)
