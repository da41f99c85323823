package com.jalrinix.schoolapp.test

import com.google.gson.annotations.SerializedName

/** A sibling account the student can switch to. */
data class SiblingModel(
    @SerializedName("name") val name: String,
    @SerializedName("admissionno") val admissionno: String,
    @SerializedName("class") val className: String,
    @SerializedName("section") val section: String,
    @SerializedName("photo") val photo: String
)
