/*
 * Holds one school branch entry, read by Gson from the JSON keys name and link.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

data class SchoolBranchSpinnerModel (
    @SerializedName("name") val schoolNameWithUrl: String,
    @SerializedName("link") val serverUrl: String
)
