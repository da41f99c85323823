/*
 * Gson maps one person's face-attendance totals by JSON key. Only idno is an integer, while the
 * present, absent, working-day and holiday counts are kept as strings.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

data class TotalFaceAttendanceModel(
    @SerializedName("idno") val idno: Int,
    @SerializedName("name") val name: String,
    @SerializedName("fname") val fname: String,
    @SerializedName("present") val present: String,
    @SerializedName("absent") val absent: String,
    @SerializedName("working_days") val workingDays: String,
    @SerializedName("holidays") val holidays: String
)
