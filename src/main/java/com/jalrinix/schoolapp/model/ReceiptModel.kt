package com.jalrinix.schoolapp.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A fee receipt as the receipt list sends it: id, udate, Months (comma-separated month numbers),
 * total, paid, remaining, payment_mode, added_by and detail.
 */
@Parcelize
data class ReceiptModel(
    val id: String,
    val udate: String,
    val months: String,
    val total: String,
    val paid: String,
    val remaining: String,
    val paymentMode: String,
    val addedBy: String,
    val detail: String
) : Parcelable
