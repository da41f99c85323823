/*
 * Gson maps one student's term result: identity fields, photo, text totals and a list of
 * TermMarkAdminModel rows under marks.
 */
package com.jalrinix.schoolapp.test

import com.google.gson.annotations.SerializedName

data class TermResultAdminModel(
    @SerializedName("idno")
    val idno: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("rollno")
    val rollno: String,
    @SerializedName("fname")
    val fname: String,
    @SerializedName("admissionno")
    val admissionno: String,
    @SerializedName("photo")
    val photo: String,
    @SerializedName("sub_total_obt")
    val sub_total_obt: String,
    @SerializedName("grand_total")
    val grand_total: String,
    @SerializedName("marks")
    val marks: List<TermMarkAdminModel>,
    @SerializedName("section")
    val section: String? = "",
    var marksRecycler: List<TermMarkAdminModel>,
    var allTotalMark: String = ""
)
