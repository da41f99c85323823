/*
 * Makes a user's credentials Parcelable. writeToParcel flattens the six strings, and CREATOR
 * rebuilds the object by calling the Parcel constructor, which reads them back in the same
 * sequence.
 */
package com.jalrinix.schoolapp.chatimproved

import android.os.Parcel
import android.os.Parcelable

data class UserCredentialModel(
    val myUID: String,
    val myName: String,
    val myPhone: String,
    val session: String,
    val className: String,
    val section: String
):Parcelable{
    /**
     * Reads must follow exactly the order writeToParcel writes, or fields land in the wrong slots;
     * a null string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(myUID)
        parcel.writeString(myName)
        parcel.writeString(myPhone)
        parcel.writeString(session)
        parcel.writeString(className)
        parcel.writeString(section)
    }

    /**
     * Zero means nothing written holds file descriptors or other special contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserCredentialModel> {
        override fun createFromParcel(parcel: Parcel): UserCredentialModel {
            return UserCredentialModel(parcel)
        }

        override fun newArray(size: Int): Array<UserCredentialModel?> {
            return arrayOfNulls(size)
        }
    }
}
