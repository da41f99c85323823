/*
 * Holds a notice's date, title, detail and file; the id and teacher fields may be omitted.
 */
package com.jalrinix.schoolapp.model

import java.util.Date

data class CircularModel(
    val dateValue: Date,
    val noticeTitle: String,
    val noticeDetail: String,
    val file : String,
    val id : String = "",
    val teacherName : String = "",
    val teacherMob : String = ""
)
