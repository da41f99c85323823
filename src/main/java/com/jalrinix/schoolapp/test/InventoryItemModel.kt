/*
 * Gson maps the JSON key head_name straight onto the same-named property.
 */
package com.jalrinix.schoolapp.test

import com.google.gson.annotations.SerializedName

data class InventoryItemModel(
    @SerializedName("name")
    val name: String,
    @SerializedName("head_name")
    val head_name: String
)
