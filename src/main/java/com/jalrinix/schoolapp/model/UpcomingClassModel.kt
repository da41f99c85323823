package com.jalrinix.schoolapp.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** An upcoming live class as the live class list sends it. */
@Parcelize
data class UpcomingClassModel(
    val id: String,
    val date: String,
    val time: String,
    val className: String,
    val chapter: String,
    val topic: String
) : Parcelable
