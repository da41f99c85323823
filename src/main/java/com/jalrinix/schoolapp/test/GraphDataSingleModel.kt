/*
 * Reads a JSON "class" label and its "amt" value, both kept as strings.
 */
package com.jalrinix.schoolapp.test

import com.google.gson.annotations.SerializedName

data class GraphDataSingleModel(
    @SerializedName("class")
    val rowName: String,
    @SerializedName("amt")
    val rowValue: String
)
