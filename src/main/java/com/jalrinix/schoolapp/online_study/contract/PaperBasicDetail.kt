/*
 * Holds a paper's level, description, duration and per-question mark as Gson reads them from JSON;
 * only totalque is parsed as a number.
 */
package com.jalrinix.schoolapp.online_study.contract

import com.google.gson.annotations.SerializedName

data class PaperBasicDetail(
    @SerializedName("level")
    val level: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("duration")
    val duration: String,
    @SerializedName("perquemark")
    val perquemark: String,
    @SerializedName("totalque")
    val totalque: Int
)
