/*
 * Gson maps one mark row, holding name, type, and obtained and total marks as strings.
 */
package com.jalrinix.schoolapp.test

import com.google.gson.annotations.SerializedName

data class TermMarkAdminModel(
    @SerializedName("name")
    val name: String,
    @SerializedName("obtain")
    val obtain: String,
    @SerializedName("total")
    val total: String,
    @SerializedName("type")
    val type: String,
    var isHeader: Boolean=false,
    var isFooter: Boolean=false,
    var totalTermMark: String=""
)
