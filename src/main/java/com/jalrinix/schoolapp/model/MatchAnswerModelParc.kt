package com.jalrinix.schoolapp.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code, writing fields in constructor order.
 */
@Parcelize
data class MatchAnswerModelParc(
    val columnAnswerFirst: String,
    val columnAnswerSecond: String,
    val correctAnswer: String
) : Parcelable
