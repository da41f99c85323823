/*
 * Immutable record pairing a teacher's name with an image string and a subject.
 */
package com.jalrinix.schoolapp.model

data class ClassTeacherModel(
    val teacherName:String,
    val img:String,
    val subject :String
)
