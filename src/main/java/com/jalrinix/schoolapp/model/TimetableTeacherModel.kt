/*
 * Gson maps one teacher timetable record by its JSON keys. The name and subject keys fill
 * teacherName and teacherSubject, and both id fields must parse as integers.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

data class TimetableTeacherModel(
    @SerializedName("id") val id: Int,
    @SerializedName("teacher_id") val teacher_id: Int,
    @SerializedName("file") val file: String,
    @SerializedName("session") val session: String,
    @SerializedName("create_time") val create_time: String,
    @SerializedName("name") val teacherName: String,
    @SerializedName("subject") val teacherSubject: String
)
