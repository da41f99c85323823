package com.payu.ui.view.fragments

import android.graphics.Bitmap
import androidx.lifecycle.Observer

/**
 * A bank logo arriving for the saved cards rebinds the rows, so the logo shows.
 */
class BankObserver(private val fragment: CardFormFragment) : Observer<Bitmap> {
    override fun onChanged(bitmap: Bitmap?) {
        // A null bitmap is ignored; the whole adapter is rebound, not just the rows of that bank.
        if (bitmap != null) {
            fragment.savedCardsAdapter?.notifyDataSetChanged()
        }
    }
}
