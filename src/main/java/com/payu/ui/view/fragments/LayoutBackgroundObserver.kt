/*
 * Applies each observed drawable resource id as the background of the fragment's background
 * layout.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

class LayoutBackgroundObserver(private val fragment: BankLogoFragment) : Observer<Int> {
    override fun onChanged(value: Int?) {
        fragment.backgroundLayout?.setBackgroundResource(value!!)
    }
}
