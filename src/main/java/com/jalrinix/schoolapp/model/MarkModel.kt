/*
 * Pairs a subject with its obtained mark, kept as text, and whether it may be edited.
 */
package com.jalrinix.schoolapp.model

data class MarkModel(
    val subject: String,
    val obtainedMark: String,
    val isEditable: Boolean
)
