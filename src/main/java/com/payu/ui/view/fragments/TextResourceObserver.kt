package com.payu.ui.view.fragments

import androidx.lifecycle.Observer

/**
 * Shows the emitted string resource as the select-installment text.
 */
class TextResourceObserver(private val fragment: FormFragment) : Observer<Int> {
    override fun onChanged(resId: Int?) {
        // 0 is never a valid resource id, so it is skipped along with null.
        if (resId != null && resId != 0) {
            fragment.selectInstallmentText?.setText(resId)
        }
    }
}
