/*
 * Holds one paper: its id, chapter id and display text, which stays changeable.
 */
package com.jalrinix.schoolapp.online_study.contract

data class SpinnerPaperModel(
    val paperId: Int,
    var displayText: String,
    val chapterId: String
)
