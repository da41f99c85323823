/*
 * Holds one gallery entry; every field, order included, is a String.
 */
package com.jalrinix.schoolapp.model

data class GalleryModel(
    val order: String,
    val id: String,
    val name: String,
    val content: String,
    val image: String
)
