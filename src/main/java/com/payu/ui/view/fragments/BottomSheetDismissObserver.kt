package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

/**
 * Observes a boolean flag to dismiss the bottom sheet fragment.
 *
 * When the flag is `true`, the bottom sheet held by the [FormFragment] is dismissed.
 *
 * @param fragment The [FormFragment] instance that hosts the bottom sheet.
 */
class BottomSheetDismissObserver(
    private val fragment: FormFragment
) : Observer<Boolean> {
    override fun onChanged(dismiss: Boolean?) {
        // A null value throws; false leaves the sheet open.
        if (dismiss!!) {
            fragment.bottomSheetFragment?.dismiss()
        }
    }
}
