/*
 * Drives the saved-options area of the payment options screen from each observed state. A locked
 * state with options shows an unlock prompt in place of the list. An unlocked state with options
 * is handed to PaymentOptionsFragment.onPaymentModesChanged. A null state or a null or empty
 * option list hides both the most-used and unlock layouts.
 */
package com.payu.ui.view.fragments

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.payu.ui.R
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.models.PaymentOptionsState

class SavedCardsObserver(private val fragment: PaymentOptionsFragment) :
    Observer<PaymentOptionsState> {
    override fun onChanged(paymentModesState: PaymentOptionsState?) {
        val options = paymentModesState?.options
        if (paymentModesState != null && options != null && options.isNotEmpty()) {
            // While locked, the unlock row reuses the payment-option item views: a white
            // background, a lock icon, the unlock label, a details line formatted with the phone
            // from the payment params, and no offer text, with view all hidden.
            if (paymentModesState.isLocked()) {
                fragment.unlockSavedOptionsLayout?.visibility = View.VISIBLE
                fragment.viewAllButton?.visibility = View.GONE
                fragment.unlockSavedOptionsLayout?.setBackgroundColor(
                    ContextCompat.getColor(fragment.context!!, R.color.payu_color_ffffff)
                )
                fragment.unlockSavedOptionsLayout?.findViewById<ImageView>(R.id.ivPaymentOptionIcon)
                    ?.setImageDrawable(fragment.context?.getDrawable(R.drawable.payu_lock))
                fragment.unlockSavedOptionsLayout?.findViewById<TextView>(R.id.tvPaymentOptionName)
                    ?.text = fragment.context?.getString(R.string.payu_unlock_saved_options)
                fragment.unlockSavedOptionsLayout?.findViewById<TextView>(R.id.tvPaymentOptionDetails)
                    ?.text = fragment.context?.getString(
                    R.string.of_user,
                    SdkUiInitializer.apiLayer?.payUPaymentParams?.phone
                )
                fragment.unlockSavedOptionsLayout?.findViewById<TextView>(R.id.tvOfferText)
                    ?.visibility = View.GONE
                return
            }
            PaymentOptionsFragment.onPaymentModesChanged(fragment, paymentModesState)
            return
        }
        // Reached only when there are no options to show.
        fragment.mostUsedPaymentOptionsLayout?.visibility = View.GONE
        fragment.unlockSavedOptionsLayout?.visibility = View.GONE
    }
}
