/*
 * Immutable holder of one homework report's six text fields, all non-null strings.
 */
package com.jalrinix.schoolapp.test

data class HomeworkReportModel(
    val name:String,
    val designation:String,
    val className:String,
    val homeworkDetail:String,
    val attachment: String,
    val image:String
)
