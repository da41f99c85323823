/*
 * Holds one class, section and subject entry for a teacher's classSubMapping list.
 */
package com.jalrinix.schoolapp.test

data class TeacherReportExamSubModel(
    val className:String,
    val section:String,
    val subject:String
)
