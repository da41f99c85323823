/*
 * Holds one calendar entry, filled by Gson, which reads each field from the JSON key in its
 * SerializedName annotation.
 */
package com.jalrinix.schoolapp.online_study.contract

import com.google.gson.annotations.SerializedName

/**
 * The date stays a string, while month and year arrive as separate integers.
 */
data class StudentNewCalendarModel(
    @SerializedName("id") val id: Int,
    @SerializedName("date") val date: String,
    @SerializedName("month") val month: Int,
    @SerializedName("year") val year: Int,
    @SerializedName("type") val type: String,
    @SerializedName("remark") val remark: String,
    @SerializedName("session") val session: String,
    @SerializedName("entrytime") val entrytime: String,
    )
