/*
 * On each layout pass of the card form, reports a panel height to the view model and then
 * subscribes SavedOptionObserver to its visibility flag. A positive height cached in DialogUtils
 * wins; otherwise the container's measured height is used, and a null container throws.
 */
package com.payu.ui.view.fragments

import android.view.ViewTreeObserver
import com.payu.ui.model.utils.DialogUtils

internal class GlobalLayoutListener(
    private val fragment: CardFormFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        fragment.context?.let {
            // Stored on the fragment so SavedOptionObserver can remove this listener from the
            // container's view tree.
            fragment.layoutListener = this

            if (fragment.isSavedOption) {
                if (DialogUtils.savedOptionHeight > 0) {
                    fragment.cardFormViewModel?.setPanelHeight(DialogUtils.savedOptionHeight)
                } else {
                    fragment.cardFormViewModel?.setPanelHeight(
                        fragment.containerLayout?.measuredHeight!!
                    )
                }

            } else {
                if (DialogUtils.cardHeight > 0) {
                    fragment.cardFormViewModel?.setPanelHeight(DialogUtils.cardHeight)
                } else {
                    fragment.cardFormViewModel?.setPanelHeight(
                        fragment.containerLayout?.measuredHeight!!
                    )
                }
            }

            fragment.cardFormViewModel?.visibilityLiveData?.observe(
                fragment, SavedOptionObserver(fragment)
            )
        }
    }
}
