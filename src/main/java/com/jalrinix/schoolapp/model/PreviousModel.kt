/*
 * Describes one live-class video entry and lets it pass between Android components through a
 * Parcel. The secondary constructor reads six strings in the same order that writeToParcel writes
 * them. CREATOR hands that constructor to the framework.
 */
package com.jalrinix.schoolapp.model

import android.os.Parcel
import android.os.Parcelable

data class PreviousModel(val liveClassId: String,
                         val liveClassName: String,
                         val liveClassDetail: String,
                         val liveClassVideoId: String,
                         val status: String,
                         val videoURL: String): Parcelable {
    /**
     * When readString returns null, Kotlin's toString on a nullable turns it into the text "null",
     * so every field stays non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString()
    ) {
    }

    /**
     * This order must match the reads in the Parcel constructor, because swapping two lines would
     * silently exchange the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(liveClassId)
            writeString(liveClassName)
            writeString(liveClassDetail)
            writeString(liveClassVideoId)
            writeString(status)
            writeString(videoURL)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreviousModel> {
        override fun createFromParcel(parcel: Parcel): PreviousModel {
            return PreviousModel(parcel)
        }

        override fun newArray(size: Int): Array<PreviousModel?> {
            return arrayOfNulls(size)
        }
    }

}
