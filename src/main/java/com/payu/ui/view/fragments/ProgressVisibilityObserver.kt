/*
 * Shows or hides the wallet progress bar from the observed flag; GONE frees its space, and a
 * missing bar is skipped.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.lifecycle.Observer

class ProgressVisibilityObserver(
    private val fragment: WalletFragment
) : Observer<Boolean> {
    override fun onChanged(isVisible: Boolean?) {
        val show = isVisible!!
        val progress = WalletFragment.findProgressBar(fragment) ?: return
        progress.visibility = if (show) View.VISIBLE else View.GONE
    }
}
