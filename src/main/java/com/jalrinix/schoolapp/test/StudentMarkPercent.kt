/*
 * Student record holding identity fields, photo, totals as strings, and per-subject percentage
 * marks.
 */
package com.jalrinix.schoolapp.test

/**
 * Callers may omit section, which then defaults to an empty string.
 */
data class StudentMarkPercent(
    val id: String,
    val name: String,
    val rollNo: String,
    val admNo: String,
    val father: String,
    val photo: String,
    val subTotalObtained: String,
    val grandTotal: String,
    val markList: List<MarkModelPercent>,
    val section: String = ""

)
