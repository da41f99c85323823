/*
 * Mutable per-date entry whose half-day and OD flags are set independently.
 */
package com.jalrinix.schoolapp.test

data class LeaveDateHalfDayModel(
    var date: String,
    var isHalfDay: Boolean,
    var isOD: Boolean
)
