/*
 * Pairs one subject name with a map of String keys to String marks.
 */
package com.jalrinix.schoolapp.test

import java.util.HashMap

data class SubjectMarkModel(
    val subject:String,
    val markMap:HashMap<String,String>
)
