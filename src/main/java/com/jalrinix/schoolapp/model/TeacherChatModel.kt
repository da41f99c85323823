/*
 * Carries one student's identity, class, section and photo as plain strings.
 */
package com.jalrinix.schoolapp.model

data class TeacherChatModel(
    val studentId: String,
    val name: String,
    val className: String,
    val section: String,
    val photo: String,
)
