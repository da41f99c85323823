/*
 * Holds one teacher with a single class name and subject, not a list.
 */
package com.jalrinix.schoolapp.test

data class TeacherReportModel(
    val name:String,
    val image:String,
    val mob:String,
    val designation:String,
    val className:String,
    val subject:String
)
