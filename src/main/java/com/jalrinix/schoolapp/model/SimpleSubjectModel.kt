/*
 * Holds one subject read by Gson from the JSON keys id, subject and subject_image, the last into
 * subjectIcon.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

data class SimpleSubjectModel (
    @SerializedName("id") val id: Int,
    @SerializedName("subject") val subject: String,
    @SerializedName("subject_image") val subjectIcon: String
)
