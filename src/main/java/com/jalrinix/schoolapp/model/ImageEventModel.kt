/*
 * Pairs an image event's id with its name; equality compares both fields.
 */
package com.jalrinix.schoolapp.model

data class ImageEventModel(
    val id: String,
    val eventName: String
)
