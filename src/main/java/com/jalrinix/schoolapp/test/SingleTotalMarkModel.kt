/*
 * Pairs a total mark string with its obtained and maximum numbers as doubles.
 */
package com.jalrinix.schoolapp.test

data class SingleTotalMarkModel(
    val totalMark: String,
    val numberObtained: Double,
    val numberMax: Double
)
