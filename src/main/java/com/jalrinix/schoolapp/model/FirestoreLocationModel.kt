/*
 * Holds one location reading; every field has a default, so it can be built with no arguments.
 */
package com.jalrinix.schoolapp.model

data class FirestoreLocationModel(
    val accuracy: Float = 0f,
    val error: String = "",
    val has_speed: Boolean = false,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val provider: String = "",
    val speed: Float = 0f
)
