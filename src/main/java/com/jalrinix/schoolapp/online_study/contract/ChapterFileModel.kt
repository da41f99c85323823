/*
 * Plain data holder for a chapter file; desc may be omitted when constructing.
 */
package com.jalrinix.schoolapp.online_study.contract

data class ChapterFileModel(
    val fileServerPath : String,
    val fileType : String,
    val desc  : String = ""
)
