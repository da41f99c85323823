/*
 * Holds one staff member's id, name, mobile number and photo fields as plain values.
 */
package com.jalrinix.schoolapp.model

data class StaffAttendanceModel (
    val id: Int,
    val name: String,
    val mobile: String,
    val photo: String,
    val photoName: String
)
