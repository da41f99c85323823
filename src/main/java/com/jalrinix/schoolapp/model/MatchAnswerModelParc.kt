/*
 * Carries a matching answer across Android components as three strings, with the correct answer
 * stored as text rather than a JSON array.
 */
package com.jalrinix.schoolapp.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The parcel code writes fields in constructor order.
 */
data class MatchAnswerModelParc(
    val columnAnswerFirst: String,
    val columnAnswerSecond: String,
    val correctAnswer: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(columnAnswerFirst)
        parcel.writeString(columnAnswerSecond)
        parcel.writeString(correctAnswer)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MatchAnswerModelParc> {
            // Each !! throws if the parcel holds a null string, so all three fields must be
            // written non-null.
            override fun createFromParcel(input: Parcel) =
                MatchAnswerModelParc(input.readString()!!, input.readString()!!, input.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<MatchAnswerModelParc>(size)
        }
    }
}
