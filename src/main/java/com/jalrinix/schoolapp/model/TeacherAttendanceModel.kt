/*
 * Carries one teacher's attendance profile, with isHoliday and holidayIndicator beside plain
 * string fields.
 */
package com.jalrinix.schoolapp.model

data class TeacherAttendanceModel(
    val id : String,
    val name : String,
    val fname : String,
    val desg : String,
    val exp : String,
    val dob : String,
    val mobile : String,
    val isHoliday: Boolean,
    val holidayIndicator: String,
    val photo : String
)
