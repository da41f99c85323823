package com.payu.ui.view.fragments

import androidx.lifecycle.Observer
import com.payu.ui.model.widgets.Popup

/**
 * Dismisses the popup when true is posted.
 */
object PopupObserver : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // False does nothing; this observer never shows the popup.
        if (value) {
            Popup.dismiss()
        }
    }
}
