/*
 * Same homework fields as HomeworkModel plus cls and sec strings, compared by value.
 */
package com.jalrinix.schoolapp.model

data class HomeworkTeacherModel(
    val id: String,
    val subject: String,
    val assignment: String,
    val detail: String,
    val img: String = "",
    val cls: String,
    val sec: String
)
