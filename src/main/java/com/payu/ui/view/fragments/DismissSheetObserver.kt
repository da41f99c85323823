/*
 * Dismisses the bank logo fragment's bottom sheet when true is emitted, and ignores false
 * emissions.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

internal class DismissSheetObserver<T>(private val owner: BankLogoFragment) : Observer<T> {
    override fun onChanged(toDismiss: T) {
        if (toDismiss as Boolean) {
            owner.bottomSheet?.dismiss()
        }
    }
}
