/*
 * Holds one question of a paper as Gson reads it from JSON: its text, images, answer options,
 * hint, solution and mark.
 */
package com.jalrinix.schoolapp.online_study.contract

import com.google.gson.annotations.SerializedName

/**
 * The JSON key q_image maps to questionImageList.
 */
data class PaperDetail(
    @SerializedName("qid")
    val qid: Int,
    @SerializedName("qtype")
    val qtype: Int,
    @SerializedName("question")
    val question: String,
    @SerializedName("q_image")
    val questionImageList: List<String>,
    @SerializedName("options")
    val options: List<Options>,
    @SerializedName("hint")
    val hint: String,
    @SerializedName("solution")
    val solution: String,
    @SerializedName("quemark")
    val quemark: String
)
