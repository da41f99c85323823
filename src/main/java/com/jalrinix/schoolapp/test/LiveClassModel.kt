/*
 * Describes one scheduled live class as Gson reads it from JSON, with each property bound to its
 * key through SerializedName.
 */
package com.jalrinix.schoolapp.test

import com.google.gson.annotations.SerializedName

/**
 * Gson matches the annotation values rather than the property names, so className reads class,
 * zoomMeetingId reads zoom_id, launchFlag reads flag and endTime reads endtime; only id, status
 * and launchFlag are integers.
 */
data class LiveClassModel(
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
    @field:SerializedName("zoom_id")
    val zoomMeetingId: String,
    @field:SerializedName("status")
    val status: Int,
    @field:SerializedName("flag")
    val launchFlag: Int,
    @field:SerializedName("endtime")
    val endTime: String,
    @field:SerializedName("duration")
    val duration: String
)
