/*
 * Wraps a list of GraphDataModel rows with a statistics string and a maximum scale value. It
 * parcels the rows by handing each one to GraphDataModel.CREATOR.
 */
package com.jalrinix.schoolapp.test

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GraphDataSuperModel(
    @SerializedName("graph_data")
    val graphData: List<GraphDataModel>,
    @SerializedName("statistics")
    val statistics: String,
    @SerializedName("max_scale_value")
    val maxScaleValue: Int
): Parcelable {
    /**
     * Restores fields in writeToParcel's order; a missing list becomes an empty ArrayList and a
     * missing string becomes "".
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(GraphDataModel.CREATOR) ?: arrayListOf(),
        parcel.readString() ?: "",
        parcel.readInt()
    )

    /**
     * writeTypedList writes each row through GraphDataModel's own writeToParcel, and
     * createTypedArrayList reverses this on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(graphData)
        parcel.writeString(statistics)
        parcel.writeInt(maxScaleValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GraphDataSuperModel> {
        override fun createFromParcel(parcel: Parcel): GraphDataSuperModel {
            return GraphDataSuperModel(parcel)
        }

        override fun newArray(size: Int): Array<GraphDataSuperModel?> {
            return arrayOfNulls(size)
        }
    }
}
