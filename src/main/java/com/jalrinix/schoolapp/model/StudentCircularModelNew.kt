/*
 * Carries one student circular, with Gson filling each property from the JSON key in its
 * SerializedName annotation.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

/**
 * The student_id key is read into a StudentInfo object rather than a plain id, and type_student is
 * read as an Int.
 */
data class StudentCircularModelNew(
    @SerializedName("date")
    val dateValue: String,                   // API field: "date"

    @SerializedName("notice_detail")
    val noticeDetail: String,                // API field: "notice_detail"
    @SerializedName("sender_name")
    val sender_name: String,                // API field: "sender_name"
    @SerializedName("content_id")
    val content_id: String,

    @SerializedName("class_list")
    val classList: List<String>,             // API field: "class_list"

    @SerializedName("file")
    val file: String,

    @SerializedName("student_id")
    val student_info: StudentInfo,

    @SerializedName("type_student")
    val type_student: Int,

    @SerializedName("view_action")
    val viewAction: String                   // API field: "view_action"
)
