/*
 * Pairs a sub-subject's string id with its name.
 */
package com.jalrinix.schoolapp.online_study.contract

data class SubSubjectModel(
    val id: String,
    val subSubjectName: String,
    )
