/*
 * Plain student record without Gson key annotations, so property names act as JSON keys. Every
 * field except photo must be passed in.
 */
package com.jalrinix.schoolapp.model

data class StudentModel(
    val id: String,
    val admNo: String,
    val name: String,
    val fatherName: String,
    val rollNumber: String,
    val className: String,
    val section: String,
    val phone: String,
    val photo: String = ""
)
