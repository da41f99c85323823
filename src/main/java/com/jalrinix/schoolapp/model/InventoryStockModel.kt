/*
 * Stock item record read from JSON by Gson, with each annotation naming the JSON key for its
 * property.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

/**
 * Properties can be renamed without changing their JSON keys; allotted_amount maps to
 * allottedAmount, and amount is a String while price is an Int.
 */
data class InventoryStockModel(
    @SerializedName("id") val id: Int,
    @SerializedName("head") val head: String,
    @SerializedName("name") val name: String,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("unit") val unit: String,
    @SerializedName("price") val price: Int,
    @SerializedName("amount") val amount: String,
    @SerializedName("location") val location: String,
    @SerializedName("remaining") val remaining: Int,
    @SerializedName("allotted_amount") val allottedAmount: Int,
    @SerializedName("allotted") val allotted: String,
)
