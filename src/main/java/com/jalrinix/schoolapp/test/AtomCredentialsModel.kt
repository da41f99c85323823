/*
 * Holds a set of credential strings read from JSON through Gson key names, and lets Android pass
 * them between components as a Parcelable. writeToParcel writes the ten fields in declaration
 * order. The Parcel constructor, reached through CREATOR.createFromParcel, reads them back in that
 * same order.
 */
package com.jalrinix.schoolapp.test

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AtomCredentialsModel(
    @SerializedName("mid") val mid: String,
    @SerializedName("password") val password: String,
    @SerializedName("product_id") val product_id: String,
    @SerializedName("hash_req_key") val hash_req_key: String,
    @SerializedName("hash_res_key") val hash_res_key: String,
    @SerializedName("AES_request_key") val aes_request_key: String,
    @SerializedName("AES_request_salt") val aes_request_salt: String,
    @SerializedName("AES_response_key") val aes_response_key: String,
    @SerializedName("AES_response_salt") val aes_response_salt: String,
    @SerializedName("customer_account") val customer_account: String
) : Parcelable {
    /**
     * Reads fields by position, so its order must match writeToParcel exactly. A null string read
     * back becomes an empty string instead of failing.
     */
    constructor(parcel: Parcel) : this(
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
     * Adding, removing or reordering a field here needs the same change in the Parcel constructor,
     * or values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mid)
        parcel.writeString(password)
        parcel.writeString(product_id)
        parcel.writeString(hash_req_key)
        parcel.writeString(hash_res_key)
        parcel.writeString(aes_request_key)
        parcel.writeString(aes_request_salt)
        parcel.writeString(aes_response_key)
        parcel.writeString(aes_response_salt)
        parcel.writeString(customer_account)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks for the static CREATOR to rebuild instances. newArray returns null-filled
     * slots for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<AtomCredentialsModel> {
        override fun createFromParcel(parcel: Parcel): AtomCredentialsModel {
            return AtomCredentialsModel(parcel)
        }

        override fun newArray(size: Int): Array<AtomCredentialsModel?> {
            return arrayOfNulls(size)
        }
    }
}
