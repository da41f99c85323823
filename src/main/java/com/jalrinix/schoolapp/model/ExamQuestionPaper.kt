package com.jalrinix.schoolapp.model

/** An uploaded exam question paper, read by Gson from the question paper list. */
data class ExamQuestionPaper(
    val id: String,
    val file_name: String,
    val className: String,
    val section: String,
    val exam_name: String,
    val subject: String
)
