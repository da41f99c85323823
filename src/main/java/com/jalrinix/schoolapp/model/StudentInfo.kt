/*
 * Nested Gson object read from a notice's student_id key.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

data class StudentInfo(
    @SerializedName("student_type") val student_type: String,
    @SerializedName("data") val data: List<String>
)
