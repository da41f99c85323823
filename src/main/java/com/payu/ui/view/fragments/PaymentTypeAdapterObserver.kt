/*
 * Rebuilds the search list adapter from each non-null list of observed items and the fragment's
 * payment type, then attaches it to the recycler view; null lists are ignored.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer
import com.payu.ui.model.adapters.FilterableAdapter

class PaymentTypeAdapterObserver(private val fragment: SearchFragment) :
    Observer<ArrayList<Any>?> {
    override fun onChanged(typeStates: ArrayList<Any>?) {
        typeStates?.let { list ->
            fragment.adapter = FilterableAdapter(
                fragment.activity!!,
                fragment,
                fragment.paymentType!!,
                list
            )
            SearchFragment.findRecyclerView(fragment)?.adapter = fragment.adapter
        }
    }
}
