/*
 * Plain value holder for a class, its section, an image URL and an id.
 */
package com.jalrinix.schoolapp.model

data class TimetableAdminModel(
    val className: String,
    val section: String,
    val imgURL: String,
    val id: String
)
