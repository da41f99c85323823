/*
 * Describes a subject with its maximum mark held as a String rather than a number.
 */
package com.jalrinix.schoolapp.model

data class SubjectModelMP(
    val id: String,
    val subject: String,
    val maxMark: String,
)
