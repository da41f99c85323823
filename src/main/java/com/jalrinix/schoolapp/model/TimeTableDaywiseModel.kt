/*
 * Holds one day-wise timetable entry that Gson fills from JSON through the SerializedName keys. It
 * is also Parcelable, so an entry can be passed between Android components. writeToParcel writes
 * the six strings in a fixed order. The secondary constructor, called by CREATOR, reads them back
 * in that same order.
 */
package com.jalrinix.schoolapp.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TimeTableDaywiseModel(
    @SerializedName("id")       // Maps to 'id'
    val id: String,

    @SerializedName("teacher_id") // Maps to 'teacher_id'
    val teacher_id: String,

    @SerializedName("teacher_name") // Maps to 'teacher_name'
    val teacherName: String,

    @SerializedName("photo") // Maps to 'photo'
    val teacherPhoto: String,

    @SerializedName("subject") // Maps to 'subject'
    val subject: String,

    @SerializedName("period") // Maps to 'period'
    val period: String
) : Parcelable {
    /**
     * A null string read from the parcel becomes empty, so every field is non-null after
     * unparceling. The read order must match writeToParcel exactly, or values land in the wrong
     * fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty()
    )

    /**
     * This order defines the parcel layout, so a new field must be added at the same position here
     * and in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(teacher_id)
        parcel.writeString(teacherName)
        parcel.writeString(teacherPhoto)
        parcel.writeString(subject)
        parcel.writeString(period)
    }

    /**
     * Returns zero because no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android Parcelable framework looks up a static field named CREATOR to rebuild instances
     * of this type.
     */
    companion object CREATOR : Parcelable.Creator<TimeTableDaywiseModel> {
        override fun createFromParcel(parcel: Parcel): TimeTableDaywiseModel {
            return TimeTableDaywiseModel(parcel)
        }

        override fun newArray(size: Int): Array<TimeTableDaywiseModel?> {
            return arrayOfNulls(size)
        }
    }
}
