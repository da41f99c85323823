/*
 * Immutable homework record with subject, assignment, detail text and an optional image field.
 */
package com.jalrinix.schoolapp.model

data class HomeworkModel(
    val id: String,
    val subject: String,
    val assignment: String,
    val detail: String,
    val img: String =""
)
