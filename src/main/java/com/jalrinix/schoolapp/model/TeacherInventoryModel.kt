/*
 * Holds one teacher inventory record that Gson fills from JSON, with each key mapped to a property
 * through its SerializedName.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

data class TeacherInventoryModel(
    @SerializedName("id") val id: Int,
    @SerializedName("rid") val rid: Int,
    @SerializedName("total_amount") val totalAmount: Int,
    @SerializedName("issue_date") val issueDate: String,
    @SerializedName("name") val itemName: String,
    @SerializedName("rec_status") val isApproved: String
) {
    /**
     * Returns the raw rec_status string, not a boolean. The JVM name is changed because the
     * property already gets a JVM getter named isApproved.
     */
    @JvmName("isApprovedValue") fun isApproved() = isApproved
}
