/*
 * Pushes each emitted list into the card form's options adapter and redraws it, only while the
 * fragment has a view model and a context.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

class AdapterListObserver<T>(private val checkoutFragment: CardFormFragment) : Observer<T> {
    override fun onChanged(string: T) {
        val list: ArrayList<Any>? = string as ArrayList<Any>?
        if ((checkoutFragment.amountViewModel != null)
            && (checkoutFragment.context != null)
        ) {
            checkoutFragment.optionsAdapter?.items = list!!
            checkoutFragment.optionsAdapter?.notifyDataSetChanged()
        }
    }
}
