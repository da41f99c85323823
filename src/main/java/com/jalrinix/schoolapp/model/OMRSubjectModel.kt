/*
 * Carries one subject row read from JSON; the key class lands in className because class is a
 * Kotlin keyword.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

data class OMRSubjectModel(
    @SerializedName("id") val id: Int,
    @SerializedName("class") val className: String,
    @SerializedName("section") val section: String,
    @SerializedName("subject") val subject: String,
    @SerializedName("sub_omr") val sub_omr: Int
)
