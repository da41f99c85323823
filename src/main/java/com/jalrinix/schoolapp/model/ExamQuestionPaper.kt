package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

/** An uploaded exam question paper, read by Gson from the question paper list. */
data class ExamQuestionPaper(
    val id: String,
    val file_name: String,
    @SerializedName("class") val className: String,
    val section: String,
    val exam_name: String,
    val subject: String
)
