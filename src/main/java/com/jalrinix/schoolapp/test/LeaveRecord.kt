/*
 * Holds one leave entry that Gson reads from the JSON keys date, type and no_of_days.
 */
package com.jalrinix.schoolapp.test

import com.google.gson.annotations.SerializedName

data class LeaveRecord(
    @field:SerializedName("date")
    val date: String,
    @field:SerializedName("type")
    val leaveType: String,
    @field:SerializedName("no_of_days")
    val numberOfDays: String
)
