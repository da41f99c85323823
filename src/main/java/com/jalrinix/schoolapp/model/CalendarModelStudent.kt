/*
 * Holds one calendar day with Sunday and header-row flags; only type and remark can change.
 */
package com.jalrinix.schoolapp.model

data class CalendarModelStudent (

     val date: String,
     val months: String,
     val year: String,
     val fullDate: String,
     val monthIndex: Int,
     val isSunday: Boolean = false,
     val isHeader: Boolean = false,
     var type: Int = 0,
     var remark: String = "Working"
     )
