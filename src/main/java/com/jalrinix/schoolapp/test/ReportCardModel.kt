package com.jalrinix.schoolapp.test

/** A student's row of the report card entry: attendance, remarks and special part per term. */
data class ReportCardModel(
    val id: String,
    val name: String,
    val rollNo: String,
    val admNo: String,
    val father: String,
    val term1Att: String,
    val term2Att: String,
    val teacherRemTerm1: String,
    val teacherRemTerm2: String,
    val specPartTerm1: String,
    val specPartTerm2: String
)
