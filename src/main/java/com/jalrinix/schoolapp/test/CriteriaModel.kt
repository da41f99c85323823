/*
 * Pairs a criterion id and name with its grade indicator strings.
 */
package com.jalrinix.schoolapp.test

data class CriteriaModel(
    val crId: String,
    val crName: String,
    val gradeIndicatorList: ArrayList<String>
)
