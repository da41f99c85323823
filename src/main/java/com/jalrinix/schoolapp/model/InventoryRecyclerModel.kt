/*
 * Receipt summary with an integer id and total, plus date, items and approval as strings.
 */
package com.jalrinix.schoolapp.model

data class InventoryRecyclerModel(
    val receiptId: Int,
    val grandTotal: Int,
    val receiptDate: String,
    val items: String,
    val isApproved: String
)
