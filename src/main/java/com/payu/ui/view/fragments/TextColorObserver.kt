/*
 * Treats each emitted value as a color resource id and applies it to the offer label's text.
 */
package com.payu.ui.view.fragments

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

class TextColorObserver<T>(private val offersFragment: FormFragment) : Observer<T> {
    override fun onChanged(string: T) {
        offersFragment.offerLabel?.setTextColor(ContextCompat.getColor(offersFragment.context!!, string as Int))
    }
}
