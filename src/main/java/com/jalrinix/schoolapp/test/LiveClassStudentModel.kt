/*
 * Describes one live class as Gson reads it from JSON, adding the teacher name and SDK key fields
 * to LiveClassModel's schedule fields.
 */
package com.jalrinix.schoolapp.test

import com.google.gson.annotations.SerializedName

/**
 * Unlike LiveClassModel, the meeting id comes from the zoom_meeting_id key rather than zoom_id.
 * Renaming a property changes nothing Gson reads, but editing an annotation value changes which
 * key fills it.
 */
data class LiveClassStudentModel(
    @field:SerializedName("id")
    val id: Int,
    @field:SerializedName("teacher_id")
    val teacher_id: String,
    @field:SerializedName("class")
    val className: String,
    @field:SerializedName("section")
    val section: String,
    @field:SerializedName("date")
    val date: String,
    @field:SerializedName("time")
    val time: String,
    @field:SerializedName("chapter")
    val chapter: String,
    @field:SerializedName("topic")
    val topic: String,
    @field:SerializedName("url")
    val url: String,
    @field:SerializedName("teacher_name")
    val teacherName: String,
    @field:SerializedName("status")
    val status: Int,
    @field:SerializedName("zoom_meeting_id")
    val zoomMeetingId: String,
    @field:SerializedName("flag")
    val launchFlag: Int,
    @field:SerializedName("sdk_key")
    val sdkKey: String,
    @field:SerializedName("sdk_secret")
    val sdkSecret: String,
    @field:SerializedName("endtime")
    val endTime: String,
    @field:SerializedName("duration")
    val duration: String
)
