/*
 * Carries one teacher's daily entry for a date, period, class, section and subject, decoded from
 * JSON by Gson through the SerializedName keys. It implements Parcelable so it can travel in an
 * Intent or Bundle: writeToParcel flattens it and CREATOR rebuilds it through the parcel
 * constructor, both relying on one field order. dateGeneric is the only mutable field, so it can
 * be set after decoding.
 */
package com.jalrinix.schoolapp.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DailyTaskModel(
    @SerializedName("id") val id: Int,
    @SerializedName("teacher_id") val teacher_id: Int,
    @SerializedName("date") val date: String,
    @SerializedName("period") val period: String,
    @SerializedName("class") val className: String,
    @SerializedName("section") val section: String,
    @SerializedName("subject") val subject: String,

    @SerializedName("classwork") val classwork: String,
    @SerializedName("homework") val homework: String,
    @SerializedName("comment") val comment: String,
    @SerializedName("hw_defaulter") val hw_defaulter: String,
    @SerializedName("timestamp") val timestamp: String,

    var dateGeneric: String
) : Parcelable {

    // Missing strings in the parcel are read back as empty strings
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Writes two ints then eleven strings in exactly the order the parcel constructor reads them;
     * adding or reordering a field on one side only shifts every later value into the wrong
     * property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(teacher_id)
        parcel.writeString(date)
        parcel.writeString(period)
        parcel.writeString(className)
        parcel.writeString(section)
        parcel.writeString(subject)
        parcel.writeString(classwork)
        parcel.writeString(homework)
        parcel.writeString(comment)
        parcel.writeString(hw_defaulter)
        parcel.writeString(timestamp)
        // dateGeneric goes last, matching the final readString in the constructor.
        parcel.writeString(dateGeneric)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must be named CREATOR for the Android framework to find it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<DailyTaskModel> {
        override fun createFromParcel(parcel: Parcel): DailyTaskModel {
            return DailyTaskModel(parcel)
        }

        override fun newArray(size: Int): Array<DailyTaskModel?> {
            return arrayOfNulls(size)
        }
    }
}
