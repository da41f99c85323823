/*
 * Holds one calendar day's date parts, plus a type code and remark that can be changed later.
 */
package com.jalrinix.schoolapp.model

data class CalendarModelNew (

     val date: String,
     val months: String,
     val year: String,
     val fullDate: String,
     val monthIndex: Int,
     var type: Int = 0,
     var remark: String = "Working"
     )
