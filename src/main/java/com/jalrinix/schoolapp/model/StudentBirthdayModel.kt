/*
 * One student birthday row, with isHeader distinguishing header rows from student rows.
 */
package com.jalrinix.schoolapp.model

data class StudentBirthdayModel(
    val className: String,
    val name: String,
    val bday: String,
    val section: String,
    val photo: String,
    val isHeader: Boolean
)
