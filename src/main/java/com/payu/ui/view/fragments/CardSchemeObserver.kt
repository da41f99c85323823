package com.payu.ui.view.fragments

import androidx.lifecycle.Observer
import com.payu.base.models.CardBinInfo
import com.payu.base.models.CardScheme
import com.payu.base.models.ImageParam
import com.payu.ui.R
import com.payu.ui.SdkUiInitializer

/**
 * Observes the detected [CardScheme] and requests the matching image for the current card option.
 *
 * If no scheme is provided, the view resets to a placeholder image.
 *
 * @param fragment Reference to the hosting [FormFragment].
 */
class CardSchemeObserver(
    val fragment: FormFragment
) : Observer<CardScheme> {
    /**
     * Updates the card scheme icon in the UI.
     *
     * @param scheme The detected or selected card scheme to load.
     */
    override fun onChanged(scheme: CardScheme?) {
        if (scheme != null) {
            // A fresh CardBinInfo is set first so the scheme below replaces any earlier bin
            // details.
            fragment.cardViewModel
                ?.currentCardOption()
                ?.cardBinInfo = CardBinInfo()
            fragment.cardViewModel
                ?.currentCardOption()
                ?.cardBinInfo
                ?.cardScheme = scheme
            // Throws if there is no view model or no current card option.
            val currentPaymentOption = fragment.cardViewModel?.currentCardOption()!!
            // The placeholder resource is passed along so the image request has a fallback
            // drawable.
            val imageParam = ImageParam(
                currentPaymentOption,
                true,
                R.drawable.payu_cards_placeholder
            )

            // The image arrives asynchronously through the callback; nothing is requested when
            // apiLayer is null.
            SdkUiInitializer.apiLayer?.getImageForPaymentOption(
                imageParam,
                ImageBitmapListener(this)
            )
        } else {
            // A null scheme clears the icon back to the placeholder immediately.
            val imageView = FormFragment.findCardImageView(fragment)
            imageView?.setImageResource(R.drawable.payu_cards_placeholder)
        }
    }
}
