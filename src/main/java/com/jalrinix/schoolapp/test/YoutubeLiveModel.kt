/*
 * Describes one scheduled live class as read by Gson, with each SerializedName annotation giving
 * the JSON key for its property.
 */
package com.jalrinix.schoolapp.test

import com.google.gson.annotations.SerializedName

/**
 * Keys differ from property names for className, read from "class", and status, read from the
 * capitalised "Status".
 */
data class YoutubeLiveModel(
    @SerializedName("id")
    val id: Int,

    @SerializedName("date")
    val date: String,

    @SerializedName("time")
    val time: String,

    @SerializedName("class")
    val className: String,

    @SerializedName("section")
    val section: List<String>?,   // Can be null or empty

    @SerializedName("subject")
    val subject: String,

    @SerializedName("url")
    val url: String,

    @SerializedName("teacher_id")
    val teacher_id: String,

    @SerializedName("Status")
    val status: Int
)
