/*
 * Holds a chat file's name, path, size and type, which defaults to 10.
 */
package com.jalrinix.schoolapp.chatimproved

data class FileModelChat(
    val fileName: String,
    val filePath: String,
    val fileSize: Long,
    val fileType: Int = 10,
)
