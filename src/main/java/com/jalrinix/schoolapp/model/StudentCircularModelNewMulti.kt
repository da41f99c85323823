/*
 * Holds one notice record parsed by Gson. Each SerializedName key gives the JSON field name that a
 * property reads from.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key student_id fills a nested StudentInfo object, not a plain string.
 */
data class StudentCircularModelNewMulti(
    @SerializedName("date") val dateValue: String,
    @SerializedName("notice_detail") val noticeDetail: String,
    @SerializedName("sender_name") val sender_name: String,
    @SerializedName("content_id") val content_id: String,
    @SerializedName("class_list") val classList: List<String>,
    @SerializedName("file") val file: List<String>,
    @SerializedName("student_id") val student_info: StudentInfo,
    @SerializedName("type_student") val type_student: Int,
    @SerializedName("view_action") val viewAction: String

)
