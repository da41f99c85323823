/*
 * Bundles identifying string fields with a mutable ArrayList of CriteriaViewModel entries.
 */
package com.jalrinix.schoolapp.test

data class GradeModel(
    val id: String,
    val name: String,
    val roll: String,
    val fName: String,
    val admNo: String,
    val gradeIndicatorList: ArrayList<CriteriaViewModel>
)
