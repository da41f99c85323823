/*
 * Fee name and month number that Gson fills from the JSON keys name and month. It is parcelled as
 * a string then an int, and the Parcel constructor reads them in that order, so changing only one
 * side would misread the fields.
 */
package com.jalrinix.schoolapp.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NewFeeModel(
    @SerializedName("name")
    val feeName: String,
    @SerializedName("month")
    val monthNumber : Int
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()?: "",
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(feeName)
            writeInt(monthNumber)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewFeeModel> {
        override fun createFromParcel(parcel: Parcel): NewFeeModel {
            return NewFeeModel(parcel)
        }

        override fun newArray(size: Int): Array<NewFeeModel?> {
            return arrayOfNulls(size)
        }
    }
}
