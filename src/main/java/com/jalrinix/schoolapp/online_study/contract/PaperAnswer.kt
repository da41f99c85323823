/*
 * Gson-mapped paper result: total, correct, wrong and skipped counts as ints, with time taken and
 * speed kept as strings.
 */
package com.jalrinix.schoolapp.online_study.contract

import com.google.gson.annotations.SerializedName

data class PaperAnswer(
    @SerializedName("status") val status : Int,
    @SerializedName("total") val total : Int,
    @SerializedName("correct") val correct : Int,
    @SerializedName("wrong") val wrong : Int,
    @SerializedName("skipped") val skipped : Int,
    @SerializedName("time_take") val time_take : String,
    @SerializedName("speed") val speed : String
)
