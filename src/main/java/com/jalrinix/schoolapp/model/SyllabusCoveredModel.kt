/*
 * Carries one covered-syllabus record that Gson parses from JSON.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the JSON key class onto className, because class is a Kotlin keyword.
 */
data class SyllabusCoveredModel(

    @SerializedName("id")
    val id: Int,

    @SerializedName("class")
    val className: String,

    @SerializedName("subject_id")
    val subject_id: Int,

    @SerializedName("chapter_id")
    val chapter_id: Int,

    @SerializedName("teacher_id")
    val teacher_id: Int,

    @SerializedName("session")
    val session: String,

    @SerializedName("timestamp")
    val timestamp: String
)
