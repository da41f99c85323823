package com.jalrinix.schoolapp.model

/** The marks entered for one student, by subject. */
data class ResultModel(
    val admNo: String,
    val student: String,
    val markMap: HashMap<String, String>
)
