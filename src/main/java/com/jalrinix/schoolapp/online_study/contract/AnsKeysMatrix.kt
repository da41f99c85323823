/*
 * Holds one answer-key question parsed by Gson; each SerializedName key binds a JSON field to a
 * property, and q_image and options are read from JSON arrays.
 */
package com.jalrinix.schoolapp.online_study.contract

import com.google.gson.annotations.SerializedName

data class AnsKeysMatrix(
    @SerializedName("qid") val qid: String,
    @SerializedName("qtype") val qtype: String,
    @SerializedName("question") val question: String,
    @SerializedName("q_image") val q_image: List<String>,
    @SerializedName("options") val options: List<Options>,
    @SerializedName("status") val status: String,
    @SerializedName("hint") val hint: String,
    @SerializedName("solution") val solution: String
)
