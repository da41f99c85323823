/*
 * Holds a live-vehicle response that Gson fills from the count, text and vehicle_list keys, and
 * lets it be passed through an Android Parcel. writeToParcel writes the fields, and CREATOR reads
 * them back through the secondary constructor.
 */
package com.jalrinix.schoolapp.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AllLiveVehicleModel(
    @SerializedName("count")
    val count: Int,
    @SerializedName("text")
    val text: String,
    @SerializedName("vehicle_list")
    val vehicleList: List<VehicleDataModel>
) : Parcelable {
    /**
     * Reads in the same order that writeToParcel writes: Int, String, then the typed list. A null
     * string or list becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.createTypedArrayList(VehicleDataModel.CREATOR) ?: arrayListOf()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeString(text)
        parcel.writeTypedList(vehicleList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AllLiveVehicleModel> {
        override fun createFromParcel(parcel: Parcel): AllLiveVehicleModel {
            return AllLiveVehicleModel(parcel)
        }

        override fun newArray(size: Int): Array<AllLiveVehicleModel?> {
            return arrayOfNulls(size)
        }
    }
}
