/*
 * Carries one circular with its date, detail, sender, content id, attached file and listed
 * teachers.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each field from the JSON key named in its SerializedName, including the nested
 * teacher list.
 */
data class TeacherCircularModel(
    @SerializedName("date")
    val dateValue: String,

    @SerializedName("notice_detail")
    val noticeDetail: String,
    @SerializedName("sender_name")
    val sender_name: String,
    @SerializedName("content_id")
    val content_id: String,

    @SerializedName("teacher_list")
    val teacherList : List<TeacherDetailCircularModel>,

    @SerializedName("file")
    val file:String
)
