/*
 * Represents a student entry whose Gson-mapped fields come from the JSON keys idno, name,
 * admissionno and photo.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

/**
 * isSelected is mutable, has no JSON key annotation and starts false.
 */
data class StudentByTypeModel(
    @SerializedName("idno")  val idno: Int,
    @SerializedName("name")  val name: String,
    @SerializedName("admissionno")  val admissionNumber: String = "",
    @SerializedName("photo") val photo: String,
    var isSelected: Boolean = false
)
