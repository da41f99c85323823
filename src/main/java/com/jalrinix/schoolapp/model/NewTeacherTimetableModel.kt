/*
 * Pairs an id with a teacher name and passes both through a Parcel as strings, id first. The
 * Parcel constructor reads them in that same order and substitutes an empty string when either
 * value is null.
 */
package com.jalrinix.schoolapp.model

import android.os.Parcel
import android.os.Parcelable

data class NewTeacherTimetableModel(
    val id: String,
    val teacherName: String
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()?: "",
        parcel.readString()?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(teacherName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR compiles to the static CREATOR field that Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<NewTeacherTimetableModel> {
        override fun createFromParcel(parcel: Parcel): NewTeacherTimetableModel {
            return NewTeacherTimetableModel(parcel)
        }

        override fun newArray(size: Int): Array<NewTeacherTimetableModel?> {
            return arrayOfNulls(size)
        }
    }
}
