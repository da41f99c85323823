/*
 * Describes one teacher plus a list of class, section and subject entries.
 */
package com.jalrinix.schoolapp.test

import java.util.ArrayList

data class TeacherReportExamModel(
    val name:String,
    val image:String,
    val mob:String,
    val designation:String,
    val classSubMapping: ArrayList<TeacherReportExamSubModel>

)
