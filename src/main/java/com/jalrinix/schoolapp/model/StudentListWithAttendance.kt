package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

// Response model
data class StudentListWithAttendance(
    @SerializedName("idno") val idno: Int,
    @SerializedName("admissionno") val admNo : String,
    @SerializedName("name") val name: String,
    @SerializedName("fname") val fname: String,
    @SerializedName("fincome") val rollNo: String,
    @SerializedName("class") val className: String,
    @SerializedName("section") val section: String,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("photo") val photo: String,
    @SerializedName("att_status") val attStatus: Int,
    @SerializedName("att_id") val attId: Int
)
