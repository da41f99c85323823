/*
 * Describes one student's bus assignment as read by Gson, with each SerializedName annotation
 * tying a Kotlin property to its JSON key.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is declared as a non-null String, and the JSON key fincome fills rollNumber.
 */
data class StudentBusModel(
    @SerializedName("idno")
    val idNo: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("admissionno")
    val admissionNo: String,
    @SerializedName("fname")
    val fatherName: String,
    @SerializedName("class")
    val studentClass: String,
    @SerializedName("section")
    val section: String,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("fincome")
    val rollNumber: String,
    @SerializedName("bus")
    val bus: String,
    @SerializedName("pickup_point")
    val pickupPoint: String
)
