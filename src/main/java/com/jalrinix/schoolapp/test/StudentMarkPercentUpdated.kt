/*
 * Student record whose subject marks and per-term totals are mutable collections.
 */
package com.jalrinix.schoolapp.test

/**
 * The references are val, but entries in markList and totalMarkByTerm can still be added or
 * replaced.
 */
data class StudentMarkPercentUpdated(
    val id: String,
    val name: String,
    val rollNo: String,
    val admNo: String,
    val father: String,
    val photo: String,
    val subTotalObtained: String,
    val grandTotal: String,
    val markList: MutableList<SubjectMarkModel>,
    val totalMarkByTerm: MutableMap<String, TermTotalMarkAndPercentage>
)
