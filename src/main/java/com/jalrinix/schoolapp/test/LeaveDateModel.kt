/*
 * Holds one leave date as deserialized by Gson, each JSON key mapped explicitly through
 * @SerializedName.
 */
package com.jalrinix.schoolapp.test

import com.google.gson.annotations.SerializedName

data class LeaveDateModel(
    @SerializedName("id")    val id: Int,
    @SerializedName("date")    val date: String,
    @SerializedName("leave_status")    val leave_status: Int,
    @SerializedName("is_half_day")    val isHalfDay: Int
)
