/*
 * Holds one pocket-money transaction parsed by Gson, each field bound to the JSON key named in its
 * SerializedName annotation.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

data class PocketMoneyDetailModel(
    @SerializedName("date")
    val date: String,
    @SerializedName("detail")
    val detail: String,
    @SerializedName("user")
    val user: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("type")
    val type: Int,
)
