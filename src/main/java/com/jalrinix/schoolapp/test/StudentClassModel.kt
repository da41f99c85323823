/*
 * Student class entry read by Gson, where each JSON key is mapped through its SerializedName
 * annotation.
 */
package com.jalrinix.schoolapp.test

import com.google.gson.annotations.SerializedName

/**
 * The JSON key fincome fills rollNo, and medium is the only var property, so it can change after
 * parsing.
 */
data class StudentClassModel(
    @SerializedName("idno")
    val idno: Int,
    @SerializedName("omr")
    val omrNo: Int,
    @SerializedName("admissionno")
    val admNo: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("section")
    val section: String,
    @SerializedName("fname")
    val fname: String,
    @SerializedName("fincome")
    val rollNo: String,
    @SerializedName("medium")
    var medium: String,
)
