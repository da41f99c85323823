/*
 * Holds a teacher's leave details that Gson reads from JSON, and turns the listed leave dates into
 * display text.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

data class TeacherLeaveDetailModel(
    @SerializedName("idno") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("designation") val designation: String,
    @SerializedName("photo") val photo: String,
    @SerializedName("cl_count") val clCount: String,
    @SerializedName("cl_remaining") val clRemaining: String,
    @SerializedName("leave_dates") val leaveDates: List<String>,
    @SerializedName("approved_count") val approvedCount: String
) {
    /**
     * Labels each date Approved in list order. For example, ["a","b"] becomes "a : Approved\nb :
     * Approved\n" with a trailing newline, and an empty list gives an empty string.
     */
    fun getApprovedLeaves(): String {
        val stringBuilder = StringBuilder()
        for (item in leaveDates) {
            stringBuilder.append("$item : Approved\n")
        }
        return stringBuilder.toString()
    }
}
