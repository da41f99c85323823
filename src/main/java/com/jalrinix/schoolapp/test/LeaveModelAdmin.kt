/*
 * Holds a leave record together with teacher contact fields, two lists of date strings and leave
 * counts stored as strings.
 */
package com.jalrinix.schoolapp.test

import android.text.SpannableStringBuilder

data class LeaveModelAdmin(
    val id: String,
    val teacherId: String,
    val teacherName: String,
    val teacherMob: String,
    val teacherDesig: String,
    val teacherPhoto: String,
    val subject: String,
    val details: String,
    val date: String,
    val image: String,
    val leaveStatus: String,
    val remarks: String,
    val status: Int = 0,
    val leaveDateList: List<String>,
    val contentId: Int,
    val leaveDateListApproved: List<String>,
    val dateStatus: SpannableStringBuilder,
    val totalLeave: String = "",
    val remainingLeave: String = "",
)
