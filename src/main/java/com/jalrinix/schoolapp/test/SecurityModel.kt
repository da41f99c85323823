package com.jalrinix.schoolapp.test

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A visitor entry of the security register. visitTime comes from the server; dateStr is its date
 * part, set by the list for filtering and display.
 */
@Parcelize
data class SecurityModel(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("address") val address: String,
    @SerializedName("image") val image: String,
    @SerializedName("visit_time") var visitTime: String,
    var dateStr: String = ""
) : Parcelable
