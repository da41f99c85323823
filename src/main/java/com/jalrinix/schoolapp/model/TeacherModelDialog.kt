/*
 * Holds a teacher's id and name, with a selection flag and a department that can change.
 */
package com.jalrinix.schoolapp.model

data class TeacherModelDialog(
    val id         : String,
    val name       : String,
    var isSelected : Boolean = false,
    var department : String = ""
)
