/*
 * Immutable classmate record of five required strings; unlike ClassmateModel, it holds className
 * but no id.
 */
package com.jalrinix.schoolapp.model

data class ClassmateModelNew(
    val name :String,
    val className:String,
    val rollNo:String,
    val section:String,
    val imgURL:String


)
