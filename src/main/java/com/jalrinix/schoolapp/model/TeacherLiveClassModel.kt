/*
 * Holds a live class id and its name, both as strings.
 */
package com.jalrinix.schoolapp.model

data class TeacherLiveClassModel(
    val id: String,
    val name: String
)
