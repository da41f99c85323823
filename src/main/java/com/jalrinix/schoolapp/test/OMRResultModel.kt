package com.jalrinix.schoolapp.test

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * What an OMR result is saved under: class, subject, exam type (term), student idno, the paper's
 * total mark (known once the paper is fetched), session and the teacher who adds it.
 */
@Parcelize
data class OMRResultModel(
    val className: String,
    val subject: String,
    val type: String,
    val idno: String,
    var paperMark: String,
    val session: String,
    val addedBy: String
) : Parcelable
