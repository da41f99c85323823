/*
 * Describes a class's subject with its maximum mark kept both as a TextDrawable and as an Int,
 * which default separately.
 */
package com.jalrinix.schoolapp.model

import com.amulyakhare.textdrawable.TextDrawable

data class SubjectModel(
    val id: String,
    val className: String,
    val subject: String,
    val maxMark: TextDrawable = TextDrawable.builder().buildRect("0",0),
    val maxMarkNum: Int = 0
)
