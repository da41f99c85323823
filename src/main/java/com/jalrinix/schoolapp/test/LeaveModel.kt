/*
 * Plain data holder for one leave record; every field except status is required, and dateStatus
 * carries styled text.
 */
package com.jalrinix.schoolapp.test

import android.text.SpannableStringBuilder

data class LeaveModel(
    val id: String,
    val teacherId: String,
    val subject: String,
    val details: String,
    val date: String,
    val image: String,
    val leaveStatus: String,
    val remarks: String,
    val status: Int = 0,
    val dateStatus: SpannableStringBuilder
)
