/*
 * Plain data holder pairing an id with a sub-subject name, both required.
 */
package com.jalrinix.schoolapp.online_study.contract

data class ChapterModel(
    val id : String,
    val subSubjectName : String
)
