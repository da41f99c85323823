/*
 * Holds one gate pass record that Gson fills from snake_case JSON keys, without student details.
 * Unlike AppGatePassAdminModel, it reads status as a String.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

data class AppGatePassModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("session")
    val session: String,
    @SerializedName("idno")
    val idno: Int,
    @SerializedName("date")
    val date: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("remark")
    val remark: String,
    @SerializedName("added_by")
    val added_by: String,
    @SerializedName("entry_timestamp")
    val entry_timestamp: String
)
