/*
 * Holds one student's identity and contact details together with state about the latest message.
 */
package com.jalrinix.schoolapp.model

/**
 * Only lastMsg, readFlag and time are var, so they can change after construction; readFlag starts
 * false and time starts at 0.
 */
data class StudentModelChat (
    val id : String,
    val admNo : String,
    val name : String,
    val fatherName : String,
    val rollNumber : String,
    val className : String,
    val section : String,
    val phone : String,
    val photo: String = "",
    var lastMsg : String = "",
    var readFlag : Boolean = false,
    var time : Long = 0
)
