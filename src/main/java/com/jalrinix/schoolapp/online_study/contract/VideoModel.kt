package com.jalrinix.schoolapp.online_study.contract

/**
 * Holds a file link with its type; fileDesc defaults to an empty string when no description is
 * supplied.
 */
data class VideoModel(val fileURL: String,
                      val fileType: String,
                      val fileDesc: String = "") {
    @JvmName("fileURLValue") fun getFileURL() = fileURL
    @JvmName("fileTypeValue") fun getFileType() = fileType
}
