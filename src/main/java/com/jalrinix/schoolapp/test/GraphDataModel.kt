/*
 * Holds one graph row: a name and three integer columns that Gson fills from the "total", "male"
 * and "female" keys. The class implements Parcelable by hand so rows can be passed between Android
 * components. The parcel constructor must read fields in exactly the order writeToParcel writes
 * them.
 */
package com.jalrinix.schoolapp.test

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GraphDataModel(
    @SerializedName("row_name")
    val rowName: String,
    @SerializedName("total")
    val firstSubColumn: Int,
    @SerializedName("male")
    val secondSubColumn: Int,
    @SerializedName("female")
    val thirdSubColumn: Int
): Parcelable {
    /**
     * Reads the name, then the three ints, matching writeToParcel; a null name becomes "" instead
     * of failing the non-null field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rowName)
        parcel.writeInt(firstSubColumn)
        parcel.writeInt(secondSubColumn)
        parcel.writeInt(thirdSubColumn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GraphDataModel> {
        override fun createFromParcel(parcel: Parcel): GraphDataModel {
            return GraphDataModel(parcel)
        }

        override fun newArray(size: Int): Array<GraphDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
