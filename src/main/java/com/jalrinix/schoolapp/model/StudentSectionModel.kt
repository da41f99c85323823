/*
 * Describes one student in a section, keyed by an Int id rather than a String.
 */
package com.jalrinix.schoolapp.model

data class StudentSectionModel(
    val id : Int,
    val admNo: String,
    val name: String,
    val section: String,
    val fname: String,
    val rollNo: String
)
