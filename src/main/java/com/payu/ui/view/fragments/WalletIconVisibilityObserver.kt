/*
 * Shows the fragment's verified icon for a true value and hides it with GONE for false; it does
 * nothing before the icon is bound, and a non-Boolean value fails the cast.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

internal class WalletIconVisibilityObserver(private val fragment: WalletFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Boolean value: fragment.verifiedIcon.setVisibility(flag ? View.VISIBLE : View.GONE)
        val flag = value as Boolean

        // Update UI: show/hide verified icon
        val icon = fragment.verifiedIcon
        if (icon != null) {
            val i = icon
            i.visibility = if (flag) View.VISIBLE else View.GONE
        }
    }
}
