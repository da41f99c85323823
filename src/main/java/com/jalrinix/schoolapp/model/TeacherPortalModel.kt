/*
 * Holds teacher contact details; photo, department and channelId default to empty strings when not
 * passed.
 */
package com.jalrinix.schoolapp.model

data class TeacherPortalModel(
    val name: String,
    val fname: String,
    val subject: String,
    val mobile: String,
    val photo: String = "",
    val department: String = "",
    val channelId: String = ""
)
