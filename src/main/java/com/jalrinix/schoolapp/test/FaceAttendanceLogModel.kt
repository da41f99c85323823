/*
 * Holds one attendance log row read by Gson, whose @SerializedName keys, such as "Date" and
 * "color_remark", must match the incoming JSON exactly.
 */
package com.jalrinix.schoolapp.test

import com.google.gson.annotations.SerializedName

data class FaceAttendanceLogModel(
    @SerializedName("day")
    val day: String,
    @SerializedName("Date")
    val Date: String,
    @SerializedName("In")
    val In: String,
    @SerializedName("Out")
    val Out: String,
    @SerializedName("Remarks")
    val Remarks: String,
    @SerializedName("color_remark")
    val colorRemark: String
)
