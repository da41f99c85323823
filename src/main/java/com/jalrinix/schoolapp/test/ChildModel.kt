/*
 * Holds one row's image id and title, both with default values.
 */
package com.jalrinix.schoolapp.test

data class ChildModel(
    val image : Int = -1,
    val title: String = ""
)
