/*
 * Gson fills this class from a JSON circular, binding each snake_case key to a property; the
 * teacher_list array becomes nested TeacherDetailCircularModel objects.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

data class TeacherCircularModelMulti(
    @SerializedName("date") val dateValue: String,
    @SerializedName("notice_detail") val noticeDetail: String,
    @SerializedName("sender_name") val sender_name: String,
    @SerializedName("content_id") val content_id: String,
    @SerializedName("teacher_list") val teacherList: List<TeacherDetailCircularModel>,
    @SerializedName("file") val file: List<String>,

)
