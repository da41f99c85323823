/*
 * Holds a term record; Gson maps the JSON keys term_name and term_type onto these properties.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

data class TermModel(
    @SerializedName("id")
    val id: Int,

    @SerializedName("term_name")
    val termName: String,

    @SerializedName("term_type")
    val termType: Int
)
