/*
 * Rebuilds the SearchFragment's FilterAdapter from each new payment mode list and attaches it to
 * the results recycler.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer
import com.payu.base.models.PaymentMode
import com.payu.ui.model.adapters.FilterAdapter

internal class AdapterObserver(private val owner: SearchFragment) : Observer<Any> {

    override fun onChanged(issuers: Any?) {
        (issuers as ArrayList<PaymentMode>?)?.let {
            owner.filterAdapter =
                FilterAdapter(
                    owner.activity!!,
                    owner,
                    it
                )
            owner.resultsRecycler()?.adapter = owner.filterAdapter
        }
    }
}
