/*
 * Describes one content file read by Gson, where the JSON name key gives fileURL and type gives
 * fileType.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

/**
 * isImage is a var with no key annotation, so it can be changed after parsing.
 */
data class SimpleContentModel (
    @SerializedName("name") val fileURL: String,
    @SerializedName("type") val fileType: String,
    @SerializedName("description") val desc: String = "" ,
    var isImage: Boolean
)
