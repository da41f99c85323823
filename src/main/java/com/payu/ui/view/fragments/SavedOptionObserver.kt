/*
 * When the card form reports it is visible, records the form's height as the selected height,
 * caches it in DialogUtils, stops listening to layout passes, and sets the sheet title to saved
 * option or saved card.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer
import com.payu.ui.R
import com.payu.ui.model.utils.DialogUtils

internal class SavedOptionObserver(private val fragment: CardFormFragment) : Observer<Boolean?> {
    override fun onChanged(visible: Boolean?) {
        if (visible!!) {
            fragment.optionHeight = fragment.cardFormViewModel?.height
            // A saved option or a hidden card form fills one cache slot and the full card form
            // fills the other; GlobalLayoutListener prefers these over measuring, and a null
            // height throws here.
            if (fragment.isSavedOption || CardFormFragment.isCardFormHidden(fragment)) {
                DialogUtils.savedOptionHeight = fragment.optionHeight!!
            } else {
                DialogUtils.cardHeight = fragment.optionHeight!!
            }
            fragment.containerLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(fragment.layoutListener)
            fragment.cardFormViewModel?.apply {
                if (fragment.isSavedOption)
                    titleLiveData.value = resources.getString(R.string.payu_saved_option)
                else
                    titleLiveData.value = resources.getString(R.string.payu_saved_card)
            }
            fragment.cardFormViewModel?.setSelectedHeight(fragment.optionHeight!!)
        }
    }
}
