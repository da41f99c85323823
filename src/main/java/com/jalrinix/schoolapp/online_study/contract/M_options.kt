/*
 * Gson-mapped pair of type and answer strings read from matching JSON keys.
 */
package com.jalrinix.schoolapp.online_study.contract

import com.google.gson.annotations.SerializedName

data class M_options(
    @SerializedName("type") val type: String,
    @SerializedName("answer") val answer: String
)
