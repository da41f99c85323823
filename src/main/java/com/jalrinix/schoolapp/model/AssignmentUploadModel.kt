/*
 * Pairs a file path with an integer code for its file type.
 */
package com.jalrinix.schoolapp.model

data class AssignmentUploadModel(
    val filePath: String,
    val fileType: Int
)
