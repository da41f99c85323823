/*
 * Whatever value arrives, turns the field off (unhighlighted, disabled, hidden), focuses the input
 * field and hides the soft keyboard for the fragment's window; a missing context or view throws.
 */
package com.payu.ui.view.fragments

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer

class KeyboardHideObserver (
    private val fragment: BankLogoFragment
) : Observer<Boolean> {
    override fun onChanged(shouldShow: Boolean?) {
        fragment.fieldViewModel?.setHighlighted(false)
        fragment.fieldViewModel?.setEnabled(false)
        fragment.fieldViewModel?.setVisible(false)
        fragment.inputField?.requestFocus()
        val inputMethodManager =
            fragment.context!!.getSystemService(
                Activity.INPUT_METHOD_SERVICE
            ) as InputMethodManager

        // Flags of 0 add no extra conditions to the hide request.
        inputMethodManager.hideSoftInputFromWindow(
            fragment.view!!.windowToken, 0
        )
    }
}
