/*
 * Empties the form's search field when true is emitted; false leaves the text untouched.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

class ClearSearchObserver<T>(private val offersFragment: FormFragment) : Observer<T> {
    override fun onChanged(string: T) {
        when (string as Boolean) {
            true -> {
                offersFragment.searchEditText?.text?.clear()
            }
            else -> {}
        }
    }
}
