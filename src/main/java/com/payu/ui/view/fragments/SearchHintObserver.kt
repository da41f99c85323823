/*
 * When the observed Boolean is true, puts the search hint icon at the left of the fragment's
 * searchEditText. False or a missing field changes nothing, and nothing here removes the icon.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer
import com.payu.ui.R

internal class SearchHintObserver<T>(private val fragment: SearchFragment) : Observer<T> {

    override fun onChanged(offerVisible: T?) {
        if (!(offerVisible as Boolean)) {
            return
        }
        val searchEditText = fragment.searchEditText
        searchEditText ?: return
        searchEditText.run {
            val hintIcon = R.drawable.payu_search_hint
            setCompoundDrawablesWithIntrinsicBounds(hintIcon, 0, 0, 0)
            // The 8dp dimension resolves to pixels and toInt drops any fraction; activity!! throws
            // if the fragment is detached.
            compoundDrawablePadding = fragment.activity!!
                .resources
                .getDimension(R.dimen.payu_dimen_8dp).toInt()
        }
    }
}
