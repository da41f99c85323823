/*
 * Holds one teacher's full record as nine required string fields, with no defaults.
 */
package com.jalrinix.schoolapp.model

data class TeacherModelBig(
    val id: String,
    val name: String,
    val fname: String,
    val subject: String,
    val mobile: String,
    val dob: String,
    val qualification: String,
    val address: String,
    val department: String
)
