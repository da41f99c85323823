/*
 * Closes the soft keyboard attached to the search fragment's edit text whenever the observed value
 * changes.
 */
package com.payu.ui.view.fragments

import android.content.Context
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.Observer

internal class HideInputFieldKeyboardObserver<T>(
    private val owner: SearchFragment
) : Observer<T> {
    // Hides the keyboard on every emission, whatever the emitted value is.
    override fun onChanged(t: T) {
        // Does nothing when the fragment has no activity or its activity is finishing or
        // destroyed.
        if (owner.activity != null && !owner.activity!!.isFinishing && !owner.activity!!.isDestroyed) {
            val imm =
                owner.activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the edit text's window token to pick the window, and passes no hide flags.
            imm.hideSoftInputFromWindow(owner.searchEditText?.windowToken, 0)
        }
    }

}
