package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer
import com.payu.ui.R

/**
 * Observes a boolean flag to toggle the visibility of the UPI input section
 * in the [SearchFragment].
 *
 * When `true`, this observer shows the UPI layout and configures the title and
 * hint text for UPI input. When `false`, it hides the UPI layout.
 *
 * @param fragment Reference to the [SearchFragment] that uses this observer.
 */
class UpiVisibilityObserver(
    private val fragment: SearchFragment
) : Observer<Boolean> {
    override fun onChanged(showUpi: Boolean?) {
        // A null value throws.
        if (showUpi!!) {
            SearchFragment.findUpiLayout(fragment)?.visibility = View.VISIBLE
            fragment.upiTitleView?.text = fragment.context?.getString(R.string.payu_pay_by_upi_id)
            SearchFragment.findPhoneHint(fragment)?.text =
                fragment.context?.getString(R.string.payu_or_phone_number)
            // The phone hint text is set but the hint stays hidden.
            SearchFragment.findPhoneHint(fragment)?.visibility = View.GONE
        } else {
            SearchFragment.findUpiLayout(fragment)?.visibility = View.GONE
        }
    }
}
