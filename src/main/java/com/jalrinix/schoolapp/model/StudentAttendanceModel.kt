/*
 * Holds one student's attendance row, with two status codes, attendanceStatus and
 * updatedAttendanceStatus, beside the row id and contact fields.
 */
package com.jalrinix.schoolapp.model

data class StudentAttendanceModel (
    val studentId: Int,
    val attendanceStatus: Int,
    val attendanceRowId: Int,
    val updatedAttendanceStatus: Int,
    val name: String,
    val cls: String,
    val sec: String,
    val phone: String
)
