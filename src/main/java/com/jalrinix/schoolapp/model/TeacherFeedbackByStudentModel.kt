/*
 * Carries one student's feedback on one teacher as Gson reads it from JSON, with each snake_case
 * key bound to a property. The record has its own id and links a student and a teacher by their
 * integer ids. Every other entry except the last is an integer, one per aspect of the teacher's
 * work such as class timing, syllabus coverage or fair evaluation. The last entry,
 * addition_remark, holds free text.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a non-null Kotlin type. Gson, however, can build the object without calling
 * this constructor. In that case a key missing from the JSON leaves its Int at 0 and
 * addition_remark at null, and no error is raised while parsing.
 */
data class TeacherFeedbackByStudentModel(
    @SerializedName("id") val id: Int,
    @SerializedName("student_id") val student_id: Int,
    @SerializedName("teacher_id") val teacher_id: Int,
    @SerializedName("class_time") val class_time: Int,
    @SerializedName("regular_class") val regular_class: Int,
    @SerializedName("syllabus_cover") val syllabus_cover: Int,
    @SerializedName("test_timing") val test_timing: Int,
    @SerializedName("return_note") val return_note: Int,
    @SerializedName("confidence") val confidence: Int,
    @SerializedName("comm_skill") val comm_skill: Int,
    @SerializedName("encourage_to_ask") val encourage_to_ask: Int,
    @SerializedName("examples") val examples: Int,
    @SerializedName("knowledge") val knowledge: Int,
    @SerializedName("preparation") val preparation: Int,
    @SerializedName("generate_interest") val generate_interest: Int,
    @SerializedName("encourage_to_think") val encourage_to_think: Int,
    @SerializedName("treatment") val treatment: Int,
    @SerializedName("enthusiasm") val enthusiasm: Int,
    @SerializedName("difficulty_understanding") val difficulty_understanding: Int,
    @SerializedName("fair_evaluation") val fair_evaluation: Int,
    @SerializedName("help_student") val help_student: Int,
    @SerializedName("access_outside_class") val access_outside_class: Int,
    @SerializedName("teaching_aid") val teaching_aid: Int,
    @SerializedName("innovative_method") val innovative_method: Int,
    @SerializedName("material_providing") val material_providing: Int,
    @SerializedName("helping_weaker_student") val helping_weaker_student: Int,
    @SerializedName("teacher_in_next_session") val teacher_in_next_session: Int,
    @SerializedName("addition_remark") val addition_remark: String


)
