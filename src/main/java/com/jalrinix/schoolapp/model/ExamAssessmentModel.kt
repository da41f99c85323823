/*
 * Holds one student's result on a single paper, filled by Gson from the annotated JSON keys, and
 * builds a mark string for display from two of those fields.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key class maps to className because class is a reserved word in Kotlin; question counts
 * are Ints, while marks stay Strings.
 */
data class ExamAssessmentModel(

    @SerializedName("row_id")
    val rowId: Int,

    @SerializedName("student_id")
    val studentId: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("photo")
    val photo: String,

    @SerializedName("class")
    val className: String,

    @SerializedName("section")
    val section: String,

    @SerializedName("fname")
    val fname: String,

    @SerializedName("adm_no")
    val admNo: String,

    @SerializedName("roll_no")
    val rollNo: String,

    @SerializedName("paper_id")
    val paperId: Int,

    @SerializedName("paper_dsc")
    val paperDSC: String,

    @SerializedName("total_que")
    val totalQuestion: Int,

    @SerializedName("correct")
    val correct: Int,

    @SerializedName("wrong")
    val wrong: Int,

    @SerializedName("skipped")
    val skipped: Int,

    @SerializedName("chapter_name")
    val chapterName: String,

    @SerializedName("max_mark")
    val maxMark: String,

    @SerializedName("total_sum")
    val totalSum: String
) {

    /**
     * This is computed on every read and has no backing field, so Gson never fills it; with
     * totalSum "18" and maxMark "25" it returns "18 / 25".
     */
    val displayMark: String
        get() = "${totalSum} / ${maxMark}"
}
