/*
 * Pairs a criterion id and name with one chosen grade.
 */
package com.jalrinix.schoolapp.test

data class CriteriaViewModel(
    val crId: String,
    val crName: String,
    val grade: String
)
