/*
 * Gallery entry of head and img strings; id can be left out when constructing.
 */
package com.jalrinix.schoolapp.model

data class ImageGalleryModel(
    val head: String,
    val img: String,
    val id: String = ""
)
