/*
 * Copies the observed Boolean into the FormFragment's isCountVisible before calling updateCount.
 * It then shows countView when true, or sets it GONE, freeing its layout space, when false.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

internal class VisibilityObserver<T>(private val viewModelOwner: FormFragment) : Observer<T> {
    override fun onChanged(isCountVisible: T?) {
        viewModelOwner.isCountVisible = isCountVisible as Boolean
        viewModelOwner.updateCount()
        if (isCountVisible) {
            viewModelOwner.countView?.visibility = View.VISIBLE
            return
        }
        viewModelOwner.countView?.visibility = View.GONE
    }
}
