/*
 * A class name with a mutable selection flag that starts false.
 */
package com.jalrinix.schoolapp.model

data class MultiClassModel(
    val className:String,
    var isSelected : Boolean = false
)
