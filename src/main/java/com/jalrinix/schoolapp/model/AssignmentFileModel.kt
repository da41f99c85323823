/*
 * Describes one assignment file, and only its description, empty by default, can change.
 */
package com.jalrinix.schoolapp.model

data class AssignmentFileModel(
    val imgName: String,
    val path: String,
    val type: String,
    var description: String = ""
)
