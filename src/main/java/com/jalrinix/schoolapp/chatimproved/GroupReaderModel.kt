/*
 * Carries a user id, a name and a time as a Parcelable; the Parcel constructor reads the three
 * strings in the order writeToParcel writes them.
 */
package com.jalrinix.schoolapp.chatimproved

import android.os.Parcel
import android.os.Parcelable

data class GroupReaderModel(val userId: String, val name: String, val time: String) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(name)
        parcel.writeString(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android reads this CREATOR to rebuild instances, and newArray hands back an all-null array
     * for it to fill.
     */
    companion object CREATOR : Parcelable.Creator<GroupReaderModel> {
        override fun createFromParcel(parcel: Parcel): GroupReaderModel {
            return GroupReaderModel(parcel)
        }

        override fun newArray(size: Int): Array<GroupReaderModel?> {
            return arrayOfNulls(size)
        }
    }

}
