/*
 * Pairs a bus id with its display name.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys are id and name.
 */
data class BusDetailModel(
    @SerializedName("id")val busId:Int,
    @SerializedName("name")val busName:String
)
