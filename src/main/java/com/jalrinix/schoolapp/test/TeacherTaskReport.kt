/*
 * Gson maps one teacher task report from JSON keys, keeping date and timestamp as strings.
 */
package com.jalrinix.schoolapp.test

import com.google.gson.annotations.SerializedName

data class TeacherTaskReport(
    @SerializedName("id")
    val id: Int,
    @SerializedName("date")
    val date: String,
    @SerializedName("teacher_id")
    val teacher_id: Int,
    @SerializedName("content")
    val content: String,
    @SerializedName("session")
    val session: String,
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("teacher_name")
    val teacher_name: String,
    var dateInMili: Long
)
