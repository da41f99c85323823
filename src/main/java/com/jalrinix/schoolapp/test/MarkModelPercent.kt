package com.jalrinix.schoolapp.test

/** A subject's obtained and maximum marks, with the exam type when the result has several. */
data class MarkModelPercent(
    val name: String,
    val obtain: String,
    val max: String,
    val type: String = ""
)
