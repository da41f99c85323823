/*
 * Describes one paper as Gson reads it from JSON: scalar fields plus the questions array, parsed
 * into a list of QuestionAnswerOMRModel.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * paper_mark arrives as a String while question_count is an Int, and subject is an Int here but a
 * String in OMRSubjectModel.
 */
data class PaperOMRModel(
    @SerializedName("id") val id: Int,
    @SerializedName("exam") val exam: Int,
    @SerializedName("class") val className: String,
    @SerializedName("section") val section: String,
    @SerializedName("subject") val subject: Int,
    @SerializedName("session") val session: String,
    @SerializedName("added_by") val added_by: Int,
    @SerializedName("entrytime") val entrytime: String,
    @SerializedName("question_count") val question_count: Int,
    @SerializedName("paper_mark") val paper_mark: String,
    @SerializedName("questions") val questions: ArrayList<QuestionAnswerOMRModel>
)
