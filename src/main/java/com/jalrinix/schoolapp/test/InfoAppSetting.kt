package com.jalrinix.schoolapp.test

import com.google.gson.annotations.SerializedName

//Kotlin data class
data class InfoAppSetting(
    @SerializedName("id")
    val id: Int,
    @SerializedName("facebook_url")
    val facebook_url: String,
    @SerializedName("school_website")
    val school_website: String,
    @SerializedName("GST")
    val GST: String,
    @SerializedName("convenience")
    val convenience: String,
    @SerializedName("you_tube_url")
    val you_tube_url: String,
    @SerializedName("homework_sms_status")
    val homework_sms_status: Int,
    @SerializedName("st_circular_sms_status")
    val st_circular_sms_status: Int,
    @SerializedName("att_pre_status")
    val att_pre_status: Int,
    @SerializedName("att_abs_status")
    val att_abs_status: Int,
    @SerializedName("app_version")
    val app_version: String,
    @SerializedName("result_pattern")
    val result_pattern: Int,
    @SerializedName("fee_month")
    val fee_month: String,
    @SerializedName("teacher_sub_control")
    val teacher_sub_control: Int,


    @SerializedName("teacher_att_class_ctr")
    val teacher_att_class_ctr:Int,

    @SerializedName("online_payment")
    val online_payment: Int,

    @SerializedName("Merchant")
    val merchant: String,

    @SerializedName("photo")
    val photo: Int,
    @SerializedName("teacher_homework_class_ctr")
    val teacher_homework_class_ctr: Int,
    @SerializedName("remarks_role_ctr")
    val remarks_role_ctr: Int,
    @SerializedName("app_theme_color")
    val app_theme_color: String,
    @SerializedName("online_study_server")
    val online_study_server: String,
    @SerializedName("is_online_study_cls_same")
    val is_online_study_cls_same: Int,
    @SerializedName("teacher_chat_control")
    val teacher_chat_control: Int,
    @SerializedName("firebase_server_key")
    val firebase_server_firebase_server_key: String,
    @SerializedName("pdf_view_mode")
    val pdf_view_mode: Int,
    @SerializedName("result_view_mode")
    val result_view_mode: Int,
    @SerializedName("online_pay_mode")
    val online_pay_mode: Int,
    @SerializedName("mid")
    val mid: String,
    @SerializedName("pay_key")
    val pay_pay_key: String,
    @SerializedName("salt")
    val salt: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("due_month")
    val due_month: String,
    @SerializedName("resultview")
    val resultview: Int,
    @SerializedName("is_staff_login_timebound")
    val is_staff_login_timebound: Int,
    @SerializedName("staff_login_start_time")
    val staff_login_start_time: String,
    @SerializedName("staff_login_end_time")
    val staff_login_end_time: String,
    @SerializedName("is_student_sdl_enable")
    val is_student_sdl_enable: Int,
    @SerializedName("is_staff_sdl_enable")
    val is_staff_sdl_enable: Int,
    @SerializedName("is_admin_sdl_enable")
    val is_admin_sdl_enable: Int,
    @SerializedName("school_code")
    val school_code: String,
    @SerializedName("online_class_fee_restriction")
    val online_class_fee_restriction: Int,
    @SerializedName("teacher_attendance_period")
    val teacher_attendance_period: Int,
    @SerializedName("is_practice_visible")
    val is_practice_visible: Int,

    @SerializedName("add_more_flg")
    val add_more_flg: Int,
    @SerializedName("edit_flg")
    val edit_flg: Int,
    @SerializedName("delete_flg")
    val delete_flg: Int,
    @SerializedName("school_location")
    val school_location: String,
    @SerializedName("admit_card_flag")
    val admit_card_flag: Int,
    @SerializedName("student_result_mode")
    val student_result_mode: Int,
    @SerializedName("result_fee_check")
    val result_fee_check: Int,
    @SerializedName("report_due_month")
    val report_due_month: Int,

    @SerializedName("report_resultview")
    val report_resultview: Int,
    @SerializedName("result_publish")
    val result_publish: Int,
    @SerializedName("exam_due_month")
    val exam_due_month: Int,
    @SerializedName("exam_resultview")
    val exam_resultview: Int,
    @SerializedName("show_intro")
    val show_intro: Int,
    @SerializedName("intro_image")
    val intro_image: String,
    @SerializedName("intro_content")
    val intro_content: String,
    @SerializedName("admin_collection")
    val admin_collection: Int,
    @SerializedName("admin_outstanding")
    val admin_outstanding: Int,
    @SerializedName("admin_student_att")
    val admin_student_att: Int,
    @SerializedName("admin_teacher_att")
    val admin_teacher_att: Int

)
