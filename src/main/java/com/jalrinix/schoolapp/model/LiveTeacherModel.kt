/*
 * Carries a teacher's live class details between Android components as a Parcelable. writeToParcel
 * writes all thirteen string properties in declaration order. The Parcel constructor, reached
 * through CREATOR.createFromParcel, reads them back in that same order, so the two lists must stay
 * aligned.
 */
package com.jalrinix.schoolapp.model

import android.os.Parcel
import android.os.Parcelable

data class LiveTeacherModel(
    val id: String,
    val name: String,
    val fname: String,
    val subject: String,
    val mobile: String,
    val photo: String,
    val channelId: String,
    val liveClassId:String,
    val liveClassName:String,
    val liveClassDetail:String,
    val liveClassVideoId:String,
    val status: String,
    val videoURL: String=""
):Parcelable{
    /**
     * Each readString result passes through String.valueOf, so a null entry in the parcel becomes
     * the text "null" rather than a null property.
     */
    constructor(parcel: Parcel) : this(
        java.lang.String.valueOf(parcel.readString()),
        java.lang.String.valueOf(parcel.readString()),
        java.lang.String.valueOf(parcel.readString()),
        java.lang.String.valueOf(parcel.readString()),
        java.lang.String.valueOf(parcel.readString()),
        java.lang.String.valueOf(parcel.readString()),
        java.lang.String.valueOf(parcel.readString()),
        java.lang.String.valueOf(parcel.readString()),
        java.lang.String.valueOf(parcel.readString()),
        java.lang.String.valueOf(parcel.readString()),
        java.lang.String.valueOf(parcel.readString()),
        java.lang.String.valueOf(parcel.readString()),
        java.lang.String.valueOf(parcel.readString())
    )

    /**
     * This order defines the parcel layout that the Parcel constructor reads, so adding, removing
     * or reordering a property needs the same change there; flags is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(fname)
        parcel.writeString(subject)
        parcel.writeString(mobile)
        parcel.writeString(photo)
        parcel.writeString(channelId)
        parcel.writeString(liveClassId)
        parcel.writeString(liveClassName)
        parcel.writeString(liveClassDetail)
        parcel.writeString(liveClassVideoId)
        parcel.writeString(status)
        parcel.writeString(videoURL)
    }

    /**
     * Zero signals that the parcel holds no file descriptors or other special contents.
     */
    override fun describeContents(): Int {
       return 0
    }

    /**
     * Android finds the Creator through the static field named CREATOR, which this named companion
     * object provides.
     */
    companion object CREATOR : Parcelable.Creator<LiveTeacherModel?>{
        override fun createFromParcel(parcel: Parcel): LiveTeacherModel {
            return LiveTeacherModel(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, which the framework then
         * fills.
         */
        override fun newArray(size: Int): Array<LiveTeacherModel?> {
         return arrayOfNulls(size)
        }

    }

}
