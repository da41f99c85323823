/*
 * Holds a subject's string id, its name and an icon string.
 */
package com.jalrinix.schoolapp.online_study.contract

data class SubjectModel(
    val id: String,
    val subject: String,
    val subjectIcon: String,
)
