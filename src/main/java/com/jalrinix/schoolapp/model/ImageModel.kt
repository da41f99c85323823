/*
 * Holds an image's name and path as plain strings, compared by value.
 */
package com.jalrinix.schoolapp.model

data class ImageModel(
    val imgName: String,
    val path: String
)
