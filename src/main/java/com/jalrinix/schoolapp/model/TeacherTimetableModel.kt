/*
 * Holds one timetable file entry, linked to a teacher id and a session.
 */
package com.jalrinix.schoolapp.model

data class TeacherTimetableModel(
    val id         : String,
    val teacher_id : String,
    val file       : String,
    val session    : String,
    val create_time: String
)
