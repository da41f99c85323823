/*
 * Holds one row of a live-class attendance report as Gson builds it from JSON. The row pairs a
 * student's fields with the live class session's fields, and each property is bound to its JSON
 * key through SerializedName.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

/**
 * Most property names match their JSON keys, but className reads the key "class", which is a
 * reserved word in Kotlin and cannot be used as a property name.
 */
data class LiveClassAttendanceReportModel(

    @SerializedName("idno")
    val idno: Int,
    @SerializedName("sname")
    val sname: String,
    @SerializedName("admissionno")
    val admissionno: String,
    @SerializedName("fincome")

    val fincome: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("class")
    val className: String,
    @SerializedName("section")
    val section:String,
    @SerializedName("chapter")
    val chapter:String,
    @SerializedName("topic")
    val topic:String,
    @SerializedName("teacher_id")
    val teacher_id:Int,
    @SerializedName("timestamp")
    val timestamp:String,
    @SerializedName("tname")
    val tname:String,
)
