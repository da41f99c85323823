/*
 * Pairs a date string with detail text and carries no serialization annotations.
 */
package com.jalrinix.schoolapp.model

data class PerformanceViewModel(
    val date:String,
    val detail : String
)
