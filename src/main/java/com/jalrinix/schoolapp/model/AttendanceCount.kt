/*
 * Holds attendance tallies as strings. working and attendancePercent default to empty and 0.0 when
 * omitted.
 */
package com.jalrinix.schoolapp.model

data class AttendanceCount(
    val present: String,
    val absent: String,
    val leave: String,
    val holidays: String,
    val total: String,
    val working: String = "",
    val attendancePercent: Double = 0.0
)
