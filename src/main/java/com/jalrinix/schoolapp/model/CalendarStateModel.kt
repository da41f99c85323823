/*
 * Pairs a radio option index with a remark; both are read-only.
 */
package com.jalrinix.schoolapp.model

data class CalendarStateModel(
    val radioIndex: Int,
    val remark: String
)
