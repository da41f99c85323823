// Stand-in for the PayU CheckoutPro UI SDK (payu-checkout-pro-ui, not served here): only the members the app calls.
package com.payu.ui.model.utils

import com.payu.base.models.CardScheme

/** Masks a card number to its last four digits, grouped as printed on the card. */
object CardMaskUtils {
    @JvmStatic
    fun maskCardNumber(cardNumber: String?, cardScheme: CardScheme?): String {
        val digits = cardNumber?.filter { it.isDigit() || it == 'X' || it == 'x' || it == '*' } ?: return ""
        if (digits.length <= 4) return digits
        val masked = "•".repeat(digits.length - 4) + digits.takeLast(4)
        val groups = if (cardScheme == CardScheme.AMEX) listOf(4, 6, 5) else listOf(4, 4, 4, 4, 4)
        val out = StringBuilder()
        var i = 0
        for (g in groups) {
            if (i >= masked.length) break
            if (out.isNotEmpty()) out.append(' ')
            out.append(masked, i, minOf(masked.length, i + g))
            i += g
        }
        if (i < masked.length) out.append(' ').append(masked.substring(i))
        return out.toString()
    }

    @JvmStatic
    fun mask(cardNumber: String?, cardScheme: CardScheme?): String = maskCardNumber(cardNumber, cardScheme)
}
