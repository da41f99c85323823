/*
 * Maps a JSON record's id and name keys, with name becoming termName.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

data class OMRTermModel(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val termName: String
)
