/*
 * Groups FeeModel entries under a header name and passes them through a Parcel, writing the header
 * then the typed list and reading them back in that same order.
 */
package com.jalrinix.schoolapp.model

import android.os.Parcel
import android.os.Parcelable

data class NestedFeeModel(
    val headerName : String,
    val listData: ArrayList<FeeModel>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        "${parcel.readString()}",
        parcel.createTypedArrayList(FeeModel.CREATOR)?: ArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(headerName)
        parcel.writeTypedList(listData)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NestedFeeModel> {
        override fun createFromParcel(parcel: Parcel): NestedFeeModel {
            return NestedFeeModel(parcel)
        }

        override fun newArray(size: Int): Array<NestedFeeModel?> {
            return arrayOfNulls(size)
        }
    }
}
