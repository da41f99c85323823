/*
 * A null list hides the checkout options and finishes the hosting activity, unless it is already
 * finishing or destroyed. A non-null list shows the other-options section and gives its recycler a
 * new OtherOptionsAdapter over those states and the fragment's view model, which must be set by
 * then.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer
import com.payu.ui.model.adapters.OtherOptionsAdapter

class OtherOptionsListObserver(private val fragment: PaymentOptionsFragment) : Observer<ArrayList<Any>?> {

    override fun onChanged(otherPaymentOptionsStates: ArrayList<Any>?) {
        if (otherPaymentOptionsStates == null) {
            fragment.checkoutOptionsLayout?.visibility = View.GONE
            fragment.activity?.let {
                if (!(it.isFinishing) && !(it.isDestroyed)) {
                    fragment.activity?.finish()
                }
            }
        } else {
            fragment.otherOptionsLayout?.visibility = View.VISIBLE
            fragment.otherOptionsRecycler?.adapter =
                OtherOptionsAdapter(fragment.viewModel!!, otherPaymentOptionsStates)
        }
    }
}
