/*
 * Gson maps JSON keys to these fields; the JSON key "class" is read into className.
 */
package com.jalrinix.schoolapp.test

import com.google.gson.annotations.SerializedName

data class CriteriaModelNew(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("class")
    val className: String
)
