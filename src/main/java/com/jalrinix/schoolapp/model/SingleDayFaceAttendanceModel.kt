/*
 * Holds one day's attendance row read by Gson; the In, Out and Remarks keys are capitalized and
 * must match the JSON exactly, and both times stay unparsed strings.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

data class SingleDayFaceAttendanceModel (
    @SerializedName("idno") val idno: Int,
    @SerializedName("name") val name: String,
    @SerializedName("In") val inDateTime: String,
    @SerializedName("Out") val outDateTime: String,
    @SerializedName("Remarks") val remark: String
)
