/*
 * Holds two answer texts and an image list, filled from JSON by Gson and made Parcelable so an
 * instance can be written to and rebuilt from an Android Parcel.
 */
package com.jalrinix.schoolapp.online_study.contract

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Options(
    @SerializedName("answer1") val answer_1: String,
    @SerializedName("answer2") val answer_2: String,
    @SerializedName("option_image") val answerImageList: List<String>
): Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them; a null image list becomes an
     * empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.createStringArrayList() ?: arrayListOf()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(answer_1)
        parcel.writeString(answer_2)
        parcel.writeStringList(answerImageList)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the static field it needs to rebuild Options from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Options> {
        override fun createFromParcel(parcel: Parcel): Options {
            return Options(parcel)
        }

        override fun newArray(size: Int): Array<Options?> {
            return arrayOfNulls(size)
        }
    }
}
