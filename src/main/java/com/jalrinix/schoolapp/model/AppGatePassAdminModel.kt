/*
 * Holds one gate pass record that Gson fills from its snake_case JSON keys. It pairs the pass
 * fields with the student's roll_no, name, fname, mobile and class.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key class maps to className because class is a Kotlin keyword, and status is an Int
 * next to status_name.
 */
data class AppGatePassAdminModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("session")
    val session: String,
    @SerializedName("idno")
    val idno: Int,
    @SerializedName("date")
    val date: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("status_name")
    val status_name: String,
    @SerializedName("remark")
    val remark: String,
    @SerializedName("added_by")
    val added_by: String,
    @SerializedName("entry_timestamp")
    val entry_timestamp: String,
    @SerializedName("roll_no")
    val roll_no: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("fname")
    val fname: String,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("class")
    val className: String
)
