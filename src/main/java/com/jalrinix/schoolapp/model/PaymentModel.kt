/*
 * Holds a payment mode and two amount values, all kept as the Strings read from JSON.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

data class PaymentModel (
        @SerializedName("payment_mode")val payment_mode:String,
        @SerializedName("amount")val amount:String,
        @SerializedName("amount_number")val amount_number:String

        )
