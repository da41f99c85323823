/*
 * Gson-mapped pair linking a name to a colour string.
 */
package com.jalrinix.schoolapp.test

import com.google.gson.annotations.SerializedName

data class HouseColorCodeModel(
        @SerializedName("name") val name: String,
        @SerializedName("color") val color: String
)
