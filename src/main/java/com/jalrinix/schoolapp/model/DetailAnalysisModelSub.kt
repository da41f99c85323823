/*
 * Holds one subject's analysis figures for a student, filled by Gson from the JSON keys named in
 * the annotations, so Kotlin property names can differ from those keys.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

/**
 * Only id is an Int; every other figure, including counts such as correct, wrong and skipped,
 * arrives as a String, so callers must parse them before doing arithmetic.
 */
data class DetailAnalysisModelSub(
    @SerializedName("id"    )        val id                   : Int    ,
    @SerializedName("subject")        val subject                 : String,
    @SerializedName("image"           ) val image           : String,
    @SerializedName("sub_covered_percent"   ) val subCoveredPercent   : String,
    @SerializedName("my_performance"    )val myPerformance    : String,
    @SerializedName("correct")val correct    : String,
    @SerializedName("wrong"   )val wrong      : String,
    @SerializedName("skipped")val skipped    : String,
    @SerializedName("total_test_taken")val totalTestTaken: String,
    @SerializedName("top_sub_score")val topSubScore: String,
    @SerializedName("avg_sub_score")val avgSubScore: String,
    @SerializedName("total_practice_question")val totalPracticeQuestion: String,
    @SerializedName("new_sub_mark_obt") val new_sub_mark_obt: String,
    @SerializedName("new_sub_mark_total") val new_sub_mark_total: String,
    @SerializedName("my_score")val my_score: String
)
