/*
 * Immutable notice record holding a date, title, detail text and a list of file strings, with id
 * and teacher fields defaulting when omitted.
 */
package com.jalrinix.schoolapp.model

import java.util.Date

data class CircularModelMulti(
    val dateValue: Date,
    val noticeTitle: String,
    val noticeDetail:String,
    val file: List<String>,
    val id:String="",
    val teacherName:String="",
    val teacherMob:String=""
)
