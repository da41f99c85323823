/*
 * Holds an admin account, with mutable lastMsg, readFlag and time defaulting to empty, false and
 * zero.
 */
package com.jalrinix.schoolapp.model

data class AdminModel(val primaryId: String, val loginId: String, val name: String, val pass:String, val mob: String, val photo: String, var lastMsg:String="", var readFlag: Boolean=false, var time: Long=0L)
