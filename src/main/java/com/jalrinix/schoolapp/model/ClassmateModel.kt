/*
 * Immutable classmate record; all seven fields are required strings with no defaults.
 */
package com.jalrinix.schoolapp.model

data class ClassmateModel(
   val id: String ,
   val name :String,
   val admNo : String,
   val fName : String,
   val rollNo:String,
   val section:String,
   val img:String


)
