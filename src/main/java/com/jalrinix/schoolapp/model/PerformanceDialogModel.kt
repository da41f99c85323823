/*
 * Lets an id and detail text pass between Android components as a Parcelable. writeToParcel writes
 * id, then detail, and the Parcel constructor must read them back in that same order.
 */
package com.jalrinix.schoolapp.model

import android.os.Parcel
import android.os.Parcelable

data class PerformanceDialogModel(val id:String,val detail:String):Parcelable{
    /**
     * readString can return null, and toString turns that into the text "null" instead of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(detail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PerformanceDialogModel> {
        override fun createFromParcel(parcel: Parcel): PerformanceDialogModel {
            return PerformanceDialogModel(parcel)
        }

        override fun newArray(size: Int): Array<PerformanceDialogModel?> {
            return arrayOfNulls(size)
        }
    }
}
