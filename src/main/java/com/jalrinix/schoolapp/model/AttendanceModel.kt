/*
 * Holds an attendance status for one id.
 */
package com.jalrinix.schoolapp.model

data class AttendanceModel(
    private val id:String,
    private val status:String
)
